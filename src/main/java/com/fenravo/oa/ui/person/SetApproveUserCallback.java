package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

/**
 * 设置审批人请求回调
 */
class SetApproveUserCallback extends ResponseCallback {
    final SDSetApproveActivity activity;
    final ArrayList userList;

    SetApproveUserCallback(SDSetApproveActivity activity, ArrayList userList) {
        this.activity = activity;
        this.userList = userList;
    }

    @Override
    public void onSuccess(SDResponseInfo resultInfo) {
        // The id is stored as a string under approveKey.
        PrefsUtil.put(activity, activity.approveKey, String.valueOf(((SDUserEntity) userList.get(0)).getUserId()));
        activity.showApprover(String.valueOf(((SDUserEntity) (userList.get(0))).getUserId()));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
