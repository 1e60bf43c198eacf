/*
 * Feeds pages of the @-me list into the person detail screen's approval adapter. Each of the three
 * BaseListCallback hooks casts the result to SDAtMeInWork, parses its data array through the
 * adapter, appends and notifies, then stores the page total in atMePage and returns it. They
 * differ only in setup. First load always shows the approvals view, refresh clears atMeItems
 * first, and load-more shows the view only while atMeItems is still empty.
 */
package com.fenravo.oa.ui.person;

import com.google.gson.JsonArray;
import com.fenravo.oa.bean.receiver.SDAtMeInWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class AtMeListCallback2 extends BaseListCallback {

    final SDPersonInfoDetailActivity activity;

    AtMeListCallback2(SDPersonInfoDetailActivity activity, Class resultType) {
        super(activity, resultType);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo resultInfo) {
        activity.showApprovals();
        int totalPage;
        // 解析结果
        SDAtMeInWork result = (SDAtMeInWork) resultInfo.result;
        JsonArray items = result.getdata();
        activity.approveAdapter.addAll(activity.approveAdapter.parseItems(items));
        activity.approveAdapter.notifyDataSetChanged();
        totalPage = result.gettotal();
        // A total of 0 is reported as 1 page, e.g. total 0 becomes 1 while total 4 stays 4.
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.atMePage = totalPage;
        return totalPage;
    }

    @Override
    protected int onLoadMore(SDResponseInfo resultInfo) {
        int totalPage;
        SDAtMeInWork result = (SDAtMeInWork) resultInfo.result;
        JsonArray items = result.getdata();
        // Switches to the approvals view only when nothing was listed before and this page carries
        // a data array.
        if (activity.atMeItems.size() == 0 && items != null) {
            activity.showApprovals();
        }
        activity.approveAdapter.addAll(activity.approveAdapter.parseItems(items));
        activity.approveAdapter.notifyDataSetChanged();
        totalPage = result.gettotal();
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.atMePage = totalPage;
        return totalPage;
    }

    @Override
    protected int onRefresh(SDResponseInfo resultInfo) {
        activity.atMeItems.clear();
        // 解析结果
        int totalPage;
        activity.showApprovals();
        SDAtMeInWork result = (SDAtMeInWork) resultInfo.result;
        JsonArray items = result.getdata();
        activity.approveAdapter.addAll(activity.approveAdapter.parseItems(items));
        activity.approveAdapter.notifyDataSetChanged();
        totalPage = result.gettotal();
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.atMePage = totalPage;
        return totalPage;
    }
}
