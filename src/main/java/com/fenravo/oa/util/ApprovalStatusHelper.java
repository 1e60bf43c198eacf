package com.fenravo.oa.util;

import android.content.Context;

import com.fenravo.oa.view.ChangeStatusView;

/**
 * Fills a status badge for an item under approval: its kind on the left and where the approval
 * stands on the right (1 waiting, 3 in progress, 2 done; anything else has no status text).
 */
public class ApprovalStatusHelper {

    private static final ApprovalStatusHelper INSTANCE = new ApprovalStatusHelper();

    public static ApprovalStatusHelper getInstance() {
        return INSTANCE;
    }

    public void setStatus(Context context, ChangeStatusView view, int approvalStatus, String label) {
        view.setLeftName(label);
        switch (approvalStatus) {
            case 1:
                view.setStatus(0);
                view.setRightName("待审批");
                break;
            case 3:
                view.setStatus(3);
                view.setRightName("审批中");
                break;
            case 2:
                view.setStatus(2);
                view.setRightName("已审批");
                break;
            default:
                view.setStatus(1);
                view.setRightName("");
                break;
        }
    }
}
