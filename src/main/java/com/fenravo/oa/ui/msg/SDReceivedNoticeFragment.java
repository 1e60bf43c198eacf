/*
 * Shows the team notices the user has received, one server page at a time. loadData posts the page
 * request to notice/list2 with TeamNoticeUserCallback as the handler. initAdapter starts an empty
 * list and showNotices appends a page to it.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.MyReceiveNoticeAdapter;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;
import com.fenravo.oa.bean.receiver.SDTeamNoticeList;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * The team notices sent to me, page by page from notice/list2 (TeamNoticeUserCallback fills it).
 */
public class SDReceivedNoticeFragment extends BaseListFragment {

    List<SDTeamNoticeEntity> notices;
    MyReceiveNoticeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist;
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    @Override
    protected void initViews(View view) {
        initAdapter();
    }

    /** A new, empty adapter on the list; its rows open the notice. */
    void initAdapter() {
        // Replaces the adapter and drops any rows shown before. The same adapter also handles row
        // taps.
        adapter = new MyReceiveNoticeAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    void showNotices(List<SDTeamNoticeEntity> page) {
        // Appends rather than replaces, so loading more keeps the earlier pages.
        adapter.addAll(page);
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.c("companyId", companyId);
        params.c("uid", userId);
        // The page number comes from the list base class and is sent as text.
        params.c("pageNumber", String.valueOf(getPageNumber()));
        // The URL is built from the segments notice then list2, and the reply is read as
        // SDTeamNoticeList.
        httpHelper.postWithToken(UrlBuilder.create().append("notice").append("list2").toString(), params, false,
                new TeamNoticeUserCallback(this, SDTeamNoticeList.class));
    }
}
