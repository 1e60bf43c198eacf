/*
 * Feeds paged reply results into a BaseDetailAcitivity. Refresh replaces the activity's replies
 * and load-more appends them. Both then copy the reply total into activity.currentPage and pass it
 * to bindDetailType, and each returns a count to BaseListCallback.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDReplyInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.HttpException;

class BaseDetailRequestCallback extends  BaseListCallback{

    final BaseDetailAcitivity activity;
    BaseDetailRequestCallback(BaseDetailAcitivity activity, Class entityClazz){
        super(activity, entityClazz);
        this.activity=activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo){
        // First load does nothing here and reports zero.
        return 0;
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo){
        SDReplyInfo replyInfo = (SDReplyInfo) responseInfo.result;
        activity.addReplies(replyInfo);
        // currentPage is set from getTotal, not from a page index, so bindDetailType receives the
        // total count.
        activity.currentPage = replyInfo.getTotal();
        activity.bindDetailType(activity.currentPage);
        return replyInfo.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo){
        SDReplyInfo replyInfo = (SDReplyInfo) responseInfo.result;
        SDLogUtil.debug("replyInfo==" + replyInfo.toString());
        if(replyInfo.getData() != null && !replyInfo.getData().isEmpty()){
            activity.setReplies(replyInfo);
            activity.currentPage = replyInfo.getTotal();
            activity.bindDetailType(activity.currentPage);
        }else{
            // A null or empty reply list leaves the activity's replies untouched and reports 1
            // instead of the total.
            return 1;
        }
        return replyInfo.getTotal();
    }

    @Override
    public void onFailure(HttpException error, String msg){
        super.onFailure(error, msg);
    }

    @Override
    public void onSuccess(SDResponseInfo data){
        super.onSuccess(data);

    }
    
    
}
