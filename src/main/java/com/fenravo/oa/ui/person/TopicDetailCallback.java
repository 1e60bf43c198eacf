/*
 * Pages topic posts into SDTopicDetailActivity. Each hook casts the result to SDMySendWork and
 * hands it to bindSendWork. First load and refresh also call openMap and refreshAndCount on
 * sendWorkList, and refresh clears the adapter first. Every hook returns the reported total
 * unchanged, so a total of 0 stays 0.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDMySendWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class TopicDetailCallback extends BaseListCallback {

    final SDTopicDetailActivity activity;

    TopicDetailCallback(SDTopicDetailActivity activity, Class resultType) {
        super(activity, resultType);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo resultInfo) {
        // 解析结果
        SDMySendWork result = new SDMySendWork();
        result = (SDMySendWork) resultInfo.result;
        activity.openMap();
        activity.bindSendWork(result);
        activity.refreshAndCount(activity.sendWorkList);
        return result.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo resultInfo) {
        // Load-more only binds the new page; openMap and refreshAndCount are not run again.
        SDMySendWork result = (SDMySendWork) resultInfo.result;
        activity.bindSendWork(result);
        return result.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo resultInfo) {
        activity.adapter.clear();
        // 解析结果
        SDMySendWork result = (SDMySendWork) resultInfo.result;
        activity.openMap();
        activity.bindSendWork(result);
        activity.refreshAndCount(activity.sendWorkList);
        return result.getTotal();
    }
}
