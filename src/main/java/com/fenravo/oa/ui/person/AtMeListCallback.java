/*
 * Fills the activity's @-me list from paged replies. First load and refresh empty sendWorkData and
 * call initMySendWork before appending the parsed items. Load-more only appends. All three store
 * the reply's total in activity.sendWorkPage and return it, raising 0 to 1.
 */
package com.fenravo.oa.ui.person;

import com.google.gson.JsonArray;
import com.fenravo.oa.bean.receiver.SDAtMeInWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * 处理@我列表的CallBack。
 */

class AtMeListCallback extends BaseListCallback {

    final SDPersonInfoDetailActivity activity;

    AtMeListCallback(SDPersonInfoDetailActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo rsp) {

        // Emptied before parsing, so this load does not add to whatever sendWorkData already
        // holds.
        activity.sendWorkData.clear();

        // 初始化数据
        activity.initMySendWork();
        SDAtMeInWork myAtMeBean = (SDAtMeInWork) rsp.result;
        // 对json格式进行解析
        JsonArray arr = myAtMeBean.getdata();
        // mySendWorkAdapter parses and takes the items, but the change is announced through
        // personalAdapter, not mySendWorkAdapter.
        activity.mySendWorkAdapter.addAll(activity.mySendWorkAdapter.parseItems(arr));
        activity.personalAdapter.notifyDataSetChanged();
        int page = myAtMeBean.gettotal();
        // A total of 0 is stored and returned as 1. For example, an empty result gives
        // sendWorkPage 1, not 0.
        if (page == 0) {
            page = 1;
        }
        activity.sendWorkPage = page;
        return page;

    }


    @Override
    protected int onLoadMore(SDResponseInfo rsp) {
        SDAtMeInWork myAtMeBean = (SDAtMeInWork) rsp.result;
        // 对json格式进行解析
        JsonArray arr = myAtMeBean.getdata();
        // Load-more keeps the existing rows and adds the next page's parsed items after them.
        activity.mySendWorkAdapter.addAll(activity.mySendWorkAdapter.parseItems(arr));
        activity.personalAdapter.notifyDataSetChanged();
        int page = myAtMeBean.gettotal();
        if (page == 0) {
            page = 1;
        }
        activity.sendWorkPage = page;
        return page;

    }

    @Override
    protected int onRefresh(SDResponseInfo rsp) {

        activity.sendWorkData.clear();
        // 初始化数据
        activity.initMySendWork();
        SDAtMeInWork myAtMeBean = (SDAtMeInWork) rsp.result;

        // 对json格式进行解析
        JsonArray arr = myAtMeBean.getdata();

        activity.mySendWorkAdapter.addAll(activity.mySendWorkAdapter.parseItems(arr));

        activity.personalAdapter.notifyDataSetChanged();
        int page = myAtMeBean.gettotal();
        if (page == 0) {
            page = 1;
        }
        activity.sendWorkPage = page;
        return page;

    }

}
