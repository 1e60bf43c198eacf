package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.dao.SDDefaultApproveEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 请求回调
 */
class SetApproveCallback extends ResponseCallback {
    final SDSetApproveActivity activity;

    SetApproveCallback(SDSetApproveActivity activity, Class resultType) {
        super(resultType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo resultInfo) {
        SDDefaultApproveEntity resultEntity = (SDDefaultApproveEntity) resultInfo.getResult();
        String userId = null;
        if (resultEntity != null) {
            // approveKey must not be null; any key other than reportApprovals reads the approval
            // field.
            if (activity.approveKey.equals("reportApprovals")) {
                if (resultEntity.getReportApprovals() != null) {
                    PrefsUtil.put(activity, activity.approveKey, resultEntity.getReportApprovals());
                    userId = resultEntity.getReportApprovals();
                }
            } else {
                if (resultEntity.getApprovalApprovals() != null) {
                    PrefsUtil.put(activity, activity.approveKey, resultEntity.getApprovalApprovals());
                    userId = resultEntity.getApprovalApprovals();

                }
            }
            // Called even when the chosen field is null; userId is then null.
            activity.showApprover(userId);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
