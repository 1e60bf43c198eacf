/*
 * Checks only that the add form's name is filled before saving; unlike FormValidateClickListener,
 * it lets manager and phone stay empty.
 */
package com.fenravo.oa.ui.crm.competior;

import android.text.TextUtils;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

class NameCheckClickListener implements View.OnClickListener {
    final SDCrmCompetiorAddActivity activity;

    NameCheckClickListener(SDCrmCompetiorAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.nameText.getText()))
            ToastUtil.showToast(new StringBuilder().append(activity.getString(R.string.activity_name)).append(activity.getString(R.string.notnull)).toString());
        else {
            // Reads the form, then disables the save button until SaveCallback re-enables it, then
            // submits.
            activity.readFormValues();
            activity.saveButton.setEnabled(false);
            activity.submit();
        }
    }
}
