/*
 * Paged list of sales opportunities. loadData creates ChanceListAdapter on first use, then posts
 * userId, the current page number and listType to chance/list1, and ChanceListCallback handles the
 * reply; the base class supplies the paging and the list view. The add icon is handled by
 * ChanceListMenuListener. Any child screen that finishes with RESULT_OK triggers refreshData(2).
 */
package com.fenravo.oa.ui.crm.chance;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ChanceBeanListReceiver;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChanceListActivity extends BaseLoadMoreDataActivity
{

    public ChanceListActivity()
    {
        paramList = new ArrayList<>();
        adapter = null;
        listType = 0;
    }

    @Override
    public int getListViewId()
    {
        return R.id.list;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.chance_list_activity_layout;
    }

    @Override
    protected void initViews()
    {
        setTitleText("\u9500\u552e\u673a\u4f1a");
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new ChanceListMenuListener(this));
    }

    @Override
    protected void loadData()
    {
        // The adapter is created only once, so repeated loads reuse the same adapter.
        if(adapter == null)
        {
            adapter = new ChanceListAdapter(this);
            listView.setAdapter(adapter);
        }
        url = UrlBuilder.create().append("chance").append("list1").toString();
        // paramList is a field reused across loads, so it is cleared first to avoid sending the
        // previous page's parameters as well.
        paramList.clear();
        paramList.add(new BasicNameValuePair("userId", userId));
        paramList.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
        paramList.add(new BasicNameValuePair("listType", String.valueOf(listType)));
        params = new RequestParams();
        params.b(paramList);
        httpHelper.postWithToken(url, params, false, new ChanceListCallback(this, ChanceBeanListReceiver.class));
        // The item click listener is set again on every load.
        listView.setOnItemClickListener(new ChanceItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // -1 is RESULT_OK, so a cancelled child screen leaves the list as it is.
        if(j == -1)
            refreshData(2);
    }

    private String url;
    private List<NameValuePair> paramList;
    RequestParams params;
    ChanceListAdapter adapter;
    /**
     * Sent as listType and stays 0 in this class.
     */
    int listType;
}
