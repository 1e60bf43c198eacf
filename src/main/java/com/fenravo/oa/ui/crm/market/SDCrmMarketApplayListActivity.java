/*
 * A paged list of market applications. initViews builds a two-item popup menu (add and search)
 * behind the right icon. It also makes the adapter serve as the list's tap handler. loadData posts
 * the user id and the current page number to marketApproval/list, and ApplyListLoader handles the
 * reply. A successful result under request code 1 reloads the list.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CrmMarketApplyAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDCrmMarketApplayEntity;
import com.fenravo.oa.bean.receiver.SDCrmMarketApplay;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the market applications (marketApproval/list); the menu adds one or searches by
 * title, a tap opens the application.
 */
public class SDCrmMarketApplayListActivity extends BaseLoadMoreDataActivity {

    /**
     * Serves both as the ListView's adapter and as its item click listener.
     */
    CrmMarketApplyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_sale_apply_list;
    }

    @Override
    public int getListViewId() {
        return R.id.apply_listview;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.market_apply_list));
        setLeftIcon(R.drawable.folder_back);
        List<MyMenuItem> items = new ArrayList<MyMenuItem>();
        items.add(new MyMenuItem("添加", R.drawable.topmenu_add));
        items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
        PopupMenu menu = new PopupMenu(this, items);
        // ApplyListMenuListener handles the menu entries in the order added: 0 add, 1 search.
        menu.setOnItemClickListener(new ApplyListMenuListener(this));
        // The right icon opens this popup menu through ApplyMenuClickListener.
        setRightIcon(R.drawable.add, new ApplyMenuClickListener(this, menu));
        adapter = new CrmMarketApplyAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    /**
     * Each page is handed to addData and the list is redrawn.
     */
    void showApplyList(List<SDCrmMarketApplayEntity> list) {
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshData(LOAD_REFRESH);
        }
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        // getPageNumber supplies the page, so each call fetches whichever page the base class is
        // on, turned into a string.
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(UrlBuilder.create().append("marketApproval").append("list").toString(),
                params, false, new ApplyListLoader(this, SDCrmMarketApplay.class));
    }
}
