/*
 * Builds the work report detail screen from its network response. Success stores the report info
 * and entity, shows the file area, and fills each reply's author from userDao. It then installs a
 * ReplyAdapter with the header view, registers the reply receiver with type 5, and turns on
 * loading and replying. Failure shows the error view, keeps loading on and turns replying off.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReportInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class WorkReportDetailRequestCallback extends ResponseCallback{

    final ApprovalWorkReportDetailActivity activity;
    WorkReportDetailRequestCallback(ApprovalWorkReportDetailActivity activity, Class entityClazz){
        super(entityClazz);
        this.activity=activity;
    }

    @Override
    public void onSuccess(SDResponseInfo data){
        activity.reportInfo = (SDWorkReportInfo) data.result;
        activity.reportEntity = activity.reportInfo.getData();
        activity.showFileSpace();
        // Null reply data leaves replyEntities as the activity already had it.
        if(activity.reportInfo.getReply().getData() != null){
            activity.replyEntities = activity.reportInfo.getReply().getData();
            for(SDReplyEntity md:activity.replyEntities){
                String uId = md.getUid();
                md.setUserEntity(activity.userDao.getUserById(uId));
            }
        }
        activity.listAdapter = new ReplyAdapter(activity, activity.replyEntities);
        // The header is added before setAdapter, the order older ListView versions require.
        activity.listView.addHeaderView(activity.headerView);
        activity.listView.setAdapter(activity.listAdapter);
        //注册评论广播接收器
        activity.registerReplyReceiverWithType(activity.listAdapter, 5);
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(true);
        activity.loadAvatar(activity.reportInfo.getReply().getTotal());
        activity.loadingView.showContent();
    }

    @Override
    public void onFailure(HttpException error, String msg){
        activity.loadingView.showError();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(false);
    }
    
}
