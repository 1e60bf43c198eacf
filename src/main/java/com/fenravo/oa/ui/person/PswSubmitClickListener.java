/*
 * Validates the password form before submitting it. After readInputs refreshes the fields, checks
 * run in order and the first failure shows its toast. The order is: empty old, empty new, empty
 * confirmation, mismatch, then a length outside 6 to 18.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

class PswSubmitClickListener implements View.OnClickListener {

    final SDPersonAlterPswActivity activity;

    PswSubmitClickListener(SDPersonAlterPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.readInputs();

        if (activity.oldPassword.equals("")) {
            ToastUtil.showToast(activity.getString(R.string.pleaseinputoldpws));
        } else if (activity.newPassword.equals("")) {
            ToastUtil.showToast(R.string.pleaseinputnewpws);
        } else if (activity.confirmPassword.equals("")) {
            ToastUtil.showToast(R.string.pleaseinputnewpwsagain);
        } else if (!activity.newPassword.equals(activity.confirmPassword)) {
            ToastUtil.showToast(R.string.pawinputwrongtwice);
        } else if (activity.newPassword.length() < 6 || activity.newPassword.length() > 18) {
            ToastUtil.showToast("请输入6到18位密码");
        } else {
            // 提交密码修改
            activity.submitPasswordChange();
        }
    }
}
