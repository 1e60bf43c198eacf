/*
 * Loads pages of daily reports into the person detail screen. Each hook casts the result to
 * SDDailyInfo and keeps its raw list in dailyItems. It then appends the rows built by
 * fillDailyUsers to dailyData, notifies dailyAdapter, and saves and returns the page total. First
 * load always shows the daily view, refresh empties dailyData before refilling, and load-more
 * shows the view only when dailyData was empty and the new page has items.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDDailyInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class DailyListCallback extends BaseListCallback {

    final SDPersonInfoDetailActivity activity;

    DailyListCallback(SDPersonInfoDetailActivity activity, Class resultType) {
        super(activity, resultType);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo resultInfo) {
        int totalPage;
        activity.showDailyReports();
        // 解析结果
        SDDailyInfo list = new SDDailyInfo();
        list = (SDDailyInfo) resultInfo.result;
        activity.dailyItems = list.getData();
        activity.dailyData.addAll(activity.fillDailyUsers(activity.dailyItems));
        activity.dailyAdapter.notifyDataSetChanged();
        totalPage = list.getTotal();
        // A total of 0 is turned into 1, so an empty result still reports one page, while a total
        // of 3 stays 3.
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.dailyPage = totalPage;
        return totalPage;
    }

    @Override
    protected int onLoadMore(SDResponseInfo resultInfo) {
        int totalPage;
        SDDailyInfo list = new SDDailyInfo();
        list = (SDDailyInfo) resultInfo.result;
        activity.dailyItems = list.getData();
        // getData must return a list here, since isEmpty is called on it; an empty page leaves the
        // current view as it is.
        if (activity.dailyData.size() == 0 && !activity.dailyItems.isEmpty()) {
            activity.showDailyReports();
        }
        activity.dailyData.addAll(activity.fillDailyUsers(activity.dailyItems));
        activity.dailyAdapter.notifyDataSetChanged();
        totalPage = list.getTotal();
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.dailyPage = totalPage;
        return totalPage;
    }

    @Override
    protected int onRefresh(SDResponseInfo resultInfo) {
        int totalPage;
        activity.dailyData.clear();
        activity.showDailyReports();
        // 解析结果
        SDDailyInfo list = new SDDailyInfo();
        list = (SDDailyInfo) resultInfo.result;
        activity.dailyItems = list.getData();
        activity.dailyData.addAll(activity.fillDailyUsers(activity.dailyItems));
        activity.dailyAdapter.notifyDataSetChanged();
        totalPage = list.getTotal();
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.dailyPage = totalPage;
        return totalPage;
    }
}
