/*
 * Forwards a click on the view it is attached to into the advice activity's submitAdvice call.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

/**
 * 提交意见按钮监听
 */
class AdviceClickListener implements View.OnClickListener {

    AdviceClickListener(AdviceActivity adviceActivity) {
        activity = adviceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAdvice();
    }

    private final AdviceActivity activity;
}
