/*
 * Submit handler for the market activity form. It validates the form, builds the bean, and then
 * submits only if an approver has been chosen.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.View;

import com.fenravo.oa.view.dialog.ToastUtil;

class MarketApplyClickListener implements View.OnClickListener {

    private final MarketActivity activity;

    MarketApplyClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            activity.buildBean();
            // An approval user id of zero or less counts as no reviewer, so a toast asks for one
            // and nothing is submitted.
            if (activity.activityBean.getApprovalUserId() <= 0) {
                ToastUtil.showLongToast("请选择审阅人");
            } else {
                activity.submitActivity();
            }
        }
    }
}
