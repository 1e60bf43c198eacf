package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.view.View;

/**
 * The edit button of a competitor contact: opens the contact form with the shown contact under
 * "data" (the form's edit mode).
 */
class ContactDetailEditListener implements View.OnClickListener {

    private final SDCrmCompetiorContactDetailActivity activity;

    ContactDetailEditListener(SDCrmCompetiorContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SDCrmCompetiorContactAddActivity.class);
        intent.putExtra("data", activity.contactEntity);
        activity.startActivity(intent);
    }
}
