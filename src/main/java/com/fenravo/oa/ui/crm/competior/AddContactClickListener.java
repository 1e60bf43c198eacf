/*
 * Click handler for the competitor contact list screen. It starts the contact add screen with an
 * explicit intent that carries no extras. No flags are set, so the list screen stays on the back
 * stack underneath.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.view.View;

class AddContactClickListener implements android.view.View.OnClickListener
{

    final SDCrmCompetiorContactListActivity activity;

    AddContactClickListener(SDCrmCompetiorContactListActivity sdcrmcompetiorcontactlistactivity)
    {
        super();
        activity = sdcrmcompetiorcontactlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, SDCrmCompetiorContactAddActivity.class);
        activity.startActivity(intent);
    }
}
