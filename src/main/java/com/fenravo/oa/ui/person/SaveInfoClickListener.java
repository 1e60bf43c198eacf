/*
 * Copies the current text of the name, phone and email fields onto the activity, then calls
 * submit, so submit works with what is on screen at the moment of the tap.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

/**
 * 保存信息点击
 */
class SaveInfoClickListener implements View.OnClickListener {
    final SDPersonalAlterActivity activity;

    SaveInfoClickListener(SDPersonalAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.name = activity.nameEdit.getText().toString();
        activity.phone = activity.phoneEdit.getText().toString();
        activity.email = activity.emailEdit.getText().toString();

        activity.submit();
    }
}
