/*
 * Checks the competitor contact form before submitting it. After readInputs runs, the activity's
 * name, phone, company name and position are checked in that order. The first empty one produces a
 * toast of its label followed by the cannotempty text, and nothing is submitted. For example, a
 * blank phone with a filled name stops at the phone check.
 */
package com.fenravo.oa.ui.crm.competior;

import android.text.TextUtils;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

class SaveContactClickListener implements android.view.View.OnClickListener
{

    final SDCrmCompetiorContactAddActivity activity;

    SaveContactClickListener(SDCrmCompetiorContactAddActivity sdcrmcompetiorcontactaddactivity)
    {
        super();
        activity = sdcrmcompetiorcontactaddactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.readInputs();
        if(TextUtils.isEmpty(activity.contactName))
            ToastUtil.showToast((new StringBuilder(String.valueOf(activity.getString(R.string.contasts_name)))).append(activity.getString(R.string.cannotempty)).toString());
        else
        if(TextUtils.isEmpty(activity.contactPhone))
            ToastUtil.showToast((new StringBuilder(String.valueOf(activity.getString(R.string.contact_information)))).append(activity.getString(R.string.cannotempty)).toString());
        else
        if(TextUtils.isEmpty(activity.companyName))
            ToastUtil.showToast((new StringBuilder(String.valueOf(activity.getString(R.string.incompanyname)))).append(activity.getString(R.string.cannotempty)).toString());
        else
        if(TextUtils.isEmpty(activity.contactPosition))
            ToastUtil.showToast((new StringBuilder(String.valueOf(activity.getString(R.string.contasts_position)))).append(activity.getString(R.string.cannotempty)).toString());
        else
        {
            // Disabling the button before submitContact blocks repeat taps while the request is
            // pending; ContactSaveCallback enables it again on every outcome.
            activity.saveButton.setEnabled(false);
            activity.submitContact();
        }
    }
}
