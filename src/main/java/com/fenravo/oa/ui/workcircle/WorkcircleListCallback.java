/*
 * Routes workcircle list responses to WorkcircleListActivity. A first load goes to
 * onInitialDataLoaded and a pull-to-refresh goes to onRefreshLoaded, each returning 1; load-more
 * does nothing and returns 0.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkcircleListInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * 工作圈列表请求回调
 */
class WorkcircleListCallback extends BaseListCallback{
     final WorkcircleListActivity activity;
     WorkcircleListCallback(WorkcircleListActivity activity,
                                   Class clazz) {
         super(activity,clazz);
         this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        //列表已有数据时不走错误回调
        if(activity.shareList != null && !activity.shareList.isEmpty()){
            return ;
        }
        // Only a null or empty shareList reaches the base class's failure handling; otherwise the
        // error is dropped and the current items stay.
        super.onFailure(e, s);
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        SDWorkcircleListInfo listInfo = (SDWorkcircleListInfo) info.result;
        activity.onInitialDataLoaded(listInfo);
        // The fixed 1 is returned however many items the response holds.
        return 1;
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        return 0;
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        //下拉刷新
        SDWorkcircleListInfo listInfo = (SDWorkcircleListInfo) info.result;
        activity.onRefreshLoaded(listInfo);
        return 1;
    }
}
