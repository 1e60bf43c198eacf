/*
 * Fills the person detail page's share list from paged replies. Each handler stores the page's
 * items in activity.shareItems, adds them to shareData after fillShareUsers, and notifies
 * shareAdapter. Each returns the reply's total, raising 0 to 1, and also stores it in sharePage.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDShareInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 *
 * @模块 个人详情页
 *
 * @类名 ShareListCallback
 *
 * @功能 处理分享列表数据
 */

class ShareListCallback extends BaseListCallback {

    final SDPersonInfoDetailActivity activity;

    ShareListCallback(SDPersonInfoDetailActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo rsp) {
        activity.showShares();
        SDShareInfo shareInfo = new SDShareInfo();
        shareInfo = (SDShareInfo) rsp.result;

        activity.shareItems = shareInfo.getData();
        activity.shareData.addAll(activity.fillShareUsers(activity.shareItems));
        activity.shareAdapter.notifyDataSetChanged();
        int page = shareInfo.getTotal();
        if (page == 0) {
            page = 1;
        }
        activity.sharePage = page;
        return page;
    }

    @Override
    protected int onLoadMore(SDResponseInfo rsp) {

        SDShareInfo shareInfo = new SDShareInfo();
        shareInfo = (SDShareInfo) rsp.result;

        activity.shareItems = shareInfo.getData();
        // A null or empty page leaves shareData and the adapter untouched, but the total is still
        // read, stored and returned.
        if (activity.shareItems == null || activity.shareItems.isEmpty()
                || activity.shareItems.size() <= 0) {

        } else {
            // showShares runs only when the list is still empty and this page brings items, for
            // example the first non-empty page after empty ones.
            if (activity.shareData.size() == 0 && !activity.shareItems.isEmpty()) {
                activity.showShares();
            }
            activity.shareData
                    .addAll(activity.fillShareUsers(activity.shareItems));
            activity.shareAdapter.notifyDataSetChanged();
        }

        int page = shareInfo.getTotal();
        if (page == 0) {
            page = 1;
        }
        activity.sharePage = page;
        return page;
    }

    @Override
    protected int onRefresh(SDResponseInfo rsp) {
        // Refresh empties shareData before adding, so the list then holds only the returned page.
        activity.shareData.clear();
        activity.showShares();
        SDShareInfo shareInfo = new SDShareInfo();
        shareInfo = (SDShareInfo) rsp.result;

        activity.shareItems = shareInfo.getData();
        activity.shareData.addAll(activity.fillShareUsers(activity.shareItems));
        activity.shareAdapter.notifyDataSetChanged();

        int page = shareInfo.getTotal();
        if (page == 0) {
            page = 1;
        }
        activity.sharePage = page;
        return page;
    }
}
