/*
 * Builds the special work report detail screen once its network load ends. On success it stores
 * the report on the activity and leaves if the report data is gone. Otherwise it adds user records
 * to replies, installs the reply list with its header, turns on loading and replying, and may
 * cover the content with a burn overlay. On failure it shows the error view and turns replying
 * off.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReportInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SpecialWorkReportDetailRequestCallback extends ResponseCallback{
    final ApprovalSpecialWorkReportDetailActivity activity;
    SpecialWorkReportDetailRequestCallback(ApprovalSpecialWorkReportDetailActivity activity, Class entityClazz){
        super(entityClazz);
        this.activity=activity;
    }

    @Override
    public void onSuccess(SDResponseInfo data){
        activity.reportInfo = (SDWorkReportInfo) data.result;
        activity.reportEntity = activity.reportInfo.getData();
        // A null report closes the screen at once with a long toast, before any list or receiver
        // is set up.
        if(null==activity.reportEntity){
            //该任务已被焚毁,退出该页面
            ToastUtil.showLongToast("该任务已被焚毁！");
            activity.finish();
            return;
        }
        activity.showFileSpace();
        // With null reply data, replyEntities keeps whatever the activity already held, and the
        // adapter below wraps that.
        if(activity.reportInfo.getReply().getData() != null){
            activity.replyEntities = activity.reportInfo.getReply().getData();
            for(SDReplyEntity md:activity.replyEntities){
                String uId = md.getUid();
                md.setUserEntity(activity.userDao.getUserById(uId));
            }
        }
        activity.listAdapter = new ReplyAdapter(activity, activity.replyEntities);
        // addHeaderView runs before setAdapter, the order older ListView versions require.
        activity.listView.addHeaderView(activity.headerView);
        activity.listView.setAdapter(activity.listAdapter);
        //注册评论广播接收器
        activity.registerReplyReceiverWithType(activity.listAdapter, 5);
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(true);
        activity.loadAvatar(activity.reportInfo.getReply().getTotal());
        //判断是否已经焚毁阅后即焚
        if(activity.reportEntity.getApplyUserId().equals(activity.userId)
                && activity.reportEntity.getApprovalStatus() == 2){
            View blurView = LayoutInflater.from(activity).inflate(R.layout.special_burn,null);
            activity.statusView2 = (TextView) blurView.findViewById(R.id.tv_burn);
            activity.contentFrame.addView(blurView);
            activity.setResult(Activity.RESULT_OK);
            activity.handler.sendEmptyMessageDelayed(0, 1000);
        }
        activity.loadingView.showContent();
    }
    
    @Override
    public void onFailure(HttpException error, String msg){
        activity.loadingView.showError();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(false);
    }
    
}
