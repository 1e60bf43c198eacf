/*
 * Paged list of the user's marketing activities on top of BaseCrmListActivity. loadData posts
 * createId, companyId and the current page number to the marketing listAll endpoint with
 * MarketActivityListCallback. Row taps are passed to MarketActivityListAdapter, which opens the
 * detail screen. Any OK result from a launched screen refreshes the list.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MarketActivityBean;
import com.fenravo.oa.bean.dao.MarketActivityBeanListReceiver;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmListActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarketActivityListActivity extends BaseCrmListActivity<MarketActivityBean> {

    /**
     * Rebuilt on every loadData call, so it holds the most recent page's parameters.
     */
    RequestParams requestParams;

    @Override
    public int getListViewId() {
        return R.id.apply_listview;
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that arrive before the first loadData, while no adapter exists, are ignored.
        if (adapter != null) {
            ((MarketActivityListAdapter) adapter).onItemClick(parent, view, position, id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_sale_apply_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, triggers refreshData(2).
        if (resultCode == RESULT_OK) {
            refreshData(2);
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.crm_marketing_activities));
        setLeftIcon(R.drawable.folder_back);
        // The add icon's listener gets this screen so it can act on it.
        setRightIcon(R.drawable.add, new MarketActivityMenuListener(this));
    }

    @Override
    protected void loadData() {
        // The adapter is created and set once and kept for later page loads, which also run
        // through this method, so the list stays where it was scrolled.
        if (adapter == null) {
            adapter = new MarketActivityListAdapter(this);
            this.listView.setAdapter(adapter);
        }

        String url = UrlBuilder.create().append("marketing").append("listAll").toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("createId", userId));
        params.add(new BasicNameValuePair("companyId", companyId));
        params.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));

        requestParams = new RequestParams();
        requestParams.b(params);

        httpHelper.post(url, requestParams, false, new MarketActivityListCallback(this, MarketActivityBeanListReceiver.class));
    }

}
