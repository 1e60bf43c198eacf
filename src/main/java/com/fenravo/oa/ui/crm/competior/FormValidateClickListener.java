/*
 * Checks the add form's required fields before saving: name, manager and phone, in that order.
 */
package com.fenravo.oa.ui.crm.competior;

import android.text.TextUtils;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

class FormValidateClickListener implements View.OnClickListener {
    final SDCrmCompetiorAddActivity activity;

    FormValidateClickListener(SDCrmCompetiorAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the first empty field gets a toast, made of its label followed by the not-null
        // text. Later fields are not checked until that one is filled.
        if (TextUtils.isEmpty(activity.nameText.getText()))
            ToastUtil.showToast(new StringBuilder().append(activity.getString(R.string.activity_name)).append(activity.getString(R.string.notnull)).toString());
        else if (TextUtils.isEmpty(activity.managerText.getText()))
            ToastUtil.showToast(new StringBuilder().append(activity.getString(R.string.activity_manager)).append(activity.getString(R.string.notnull)).toString());
        else if (TextUtils.isEmpty(activity.phoneText.getText()))
            ToastUtil.showToast(new StringBuilder().append(activity.getString(R.string.activity_phone)).append(activity.getString(R.string.notnull)).toString());
        else {
            activity.readFormValues();
            // Disabling the button before submit blocks a second tap during the request;
            // SaveCallback re-enables it when the reply or a failure arrives.
            activity.saveButton.setEnabled(false);
            activity.submit();
        }
    }
}
