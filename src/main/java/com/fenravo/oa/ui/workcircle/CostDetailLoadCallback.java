/*
 * Handles the response that loads one cost approval into ApprovalCostDetailActitivty. On success
 * it stores the cost entity, resolves each reply's user through the activity's userDao, builds the
 * reply list under the header view, registers for replies with type 5, enables loading and
 * replying, and shows the content. On failure it shows the error view with loading enabled but
 * replying disabled.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class CostDetailLoadCallback extends ResponseCallback {
    final ApprovalCostDetailActitivty activity;

    CostDetailLoadCallback(ApprovalCostDetailActitivty activity, Class clazz) {
        super(clazz );
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo response) {
        // The result is cast to SDCostEntity, so the clazz given to the constructor must parse to
        // that type.
        activity.costEntity = (SDCostEntity) response.result;
        activity
                .showFileSpace();
        // Without a reply block, replyEntities keeps whatever the activity already holds and the
        // avatar count falls back to 0.
        if (activity.costEntity.getReply() != null) {
            activity.replyEntities = activity.costEntity.getReply()
                    .getData();
            for (SDReplyEntity replyEntity : activity.replyEntities) {
                replyEntity.setUserEntity(
                        activity.userDao.getUserById(replyEntity.getUid()));
            }
        }
        activity.listAdapter = new ReplyAdapter(activity, activity.replyEntities);
        // The header is added before setAdapter, since ListView on older platform levels rejects
        // headers added after an adapter is set.
        activity.listView.addHeaderView(activity.headerView);
        activity.listView.setAdapter(activity.listAdapter);
        activity.registerReplyReceiverWithType(activity.listAdapter,5);
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(true);
        activity.loadAvatar(activity.costEntity.getReply() != null
                ? activity.costEntity.getReply().getTotal() : 0);
        //结束刷新
        activity.loadingView.showContent();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        activity.loadingView.showError();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(false);
    }
}
