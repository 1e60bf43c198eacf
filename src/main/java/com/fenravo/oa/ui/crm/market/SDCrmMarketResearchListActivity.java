/*
 * Paged list screen for market research records, built on BaseLoadMoreDataActivity. initViews sets
 * the title, prepares the add/search popup behind the right icon, and attaches the adapter.
 * loadData posts userId and the current page number to the marketSurvey list endpoint and keeps
 * the params for the search view. Child screen results either update the selected item's status or
 * refresh the list.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CrmMarketResearchAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.receiver.SDMarketResearch;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SDCrmMarketResearchListActivity extends BaseLoadMoreDataActivity {

    /**
     * Built once in initViews and shown by MarketResearchPopupClickListener.
     */
    PopupMenu popupMenu;

    CrmMarketResearchAdapter adapter;

    private String url;
    /**
     * Parameters of the last list request, handed to the search view by
     * MarketResearchMenuListener; null until loadData first runs.
     */
    RequestParams params;

    @Override
    public int getListViewId() {
        return R.id.apply_listview;
    }


    private void initAdapter() {
        adapter = new CrmMarketResearchAdapter(this);
        listView.setAdapter(adapter);
        // The adapter also serves as the list's item click listener.
        listView.setOnItemClickListener(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_sale_apply_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // For request code 110, the selected item's status is set to 1 only when its approver
            // id equals the current user. userId must parse as a long, or parseLong throws.
            if (requestCode == 110) {
                if (adapter.getItem(adapter.getSelectedPosition()).getApproveUserId() == Long.parseLong(userId)) {
                    adapter.getItem(adapter.getSelectedPosition()).setStatus(1);
                    adapter.notifyDataSetChanged();
                }

            }
            if (requestCode == 1) {
                // Request code 1 comes from the add screen started by MarketResearchMenuListener;
                // a successful add reloads the list with refreshData(2).
                refreshData(2);
            }
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.market_research));
        List<MyMenuItem> dataList = new ArrayList<MyMenuItem>();
        dataList.add(new MyMenuItem("添加", R.drawable.topmenu_market_research));//调查
        dataList.add(new MyMenuItem("查找", R.drawable.topmenu_search));
        popupMenu = new PopupMenu(this, dataList);
        popupMenu.setOnItemClickListener(new MarketResearchMenuListener(SDCrmMarketResearchListActivity.this));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new MarketResearchPopupClickListener(SDCrmMarketResearchListActivity.this));
        initAdapter();
    }

    @Override
    protected void loadData() {
        url = UrlBuilder.create()
                .append("marketSurvey")
                .append("list")
                .toString();

        params = new RequestParams();
        // params is rebuilt on each load, so the search view receives the current page number.
        params.a(new BasicNameValuePair("userId", userId));
        params.a(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
        httpHelper.postWithToken(url, params, false, new MarketResearchListCallback(SDCrmMarketResearchListActivity.this, SDMarketResearch.class));

    }

}
