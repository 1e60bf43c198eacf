/*
 * Sets up the travel detail screen from its network load. Success stores the detail and entity on
 * the activity, shows the file area, finds each reply's author, and installs the reply list under
 * its header. It then registers the reply receiver and turns on loading and replying. Failure
 * shows the error view and turns replying off while leaving loading on.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTravelDetailInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * Travel detail activity load callback(network)
 */
class TravelDetailRequestCallback extends ResponseCallback{

    final ApprovalTravelDetailActivity activity;
    TravelDetailRequestCallback(ApprovalTravelDetailActivity activity, Class entityClazz){
        super(entityClazz);
        this.activity=activity;
    }
    
    @Override
    public void onSuccess(SDResponseInfo data){
        activity.detailInfo = (SDTravelDetailInfo) data.result;
        activity.travelEntity = activity.detailInfo.getData();
        activity.showFileSpace();
        // Null reply data keeps the activity's existing replyEntities, which the new adapter then
        // wraps.
        if(activity.detailInfo.getReply().getData() != null){
            activity.replyEntities = activity.detailInfo.getReply().getData();
            for(SDReplyEntity md:activity.replyEntities){
                String uId = md.getUid();
                md.setUserEntity(activity.userDao.getUserById(uId));
            }
        }
        activity.listAdapter = new ReplyAdapter(activity, activity.replyEntities);
        activity.listView.addHeaderView(activity.headerView);
        activity.listView.setAdapter(activity.listAdapter);
        //注册评论广播接收器
        activity.registerReplyReceiverWithType(activity.listAdapter, 5);
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(true);
        // loadAvatar receives the server's reply total, not the size of the list just installed.
        activity.loadAvatar(activity.detailInfo.getReply().getTotal());
        activity.loadingView.showContent();
    }
    @Override
    public void onFailure(HttpException error, String msg){
        activity.loadingView.showError();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(false);
    }
    
}
