/*
 * Lists top-level app links in a list view. loadApps fills appList with six fixed SDApp entries,
 * and initViews wraps them in an AppGridAdapter and sets AppItemClickListener to handle taps. The
 * refresh and load-more callbacks only call stopLoading, so nothing is fetched.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.base.BaseXListViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种应用列表页面
 *
 */
public class SDAppListActivity extends BaseXListViewActivity
{

    private List<SDApp> appList = new ArrayList<SDApp>();
    private BaseListAdapter2<SDApp> adapter;

    private void loadApps() {
        // The third argument is either a full activity class name in this app or a single letter.
        // Two of the six entries use a class name.
        appList.add(new SDApp("个人应用连接", R.drawable.sd_person_link_icon, "com.fenravo.oa.ui.msg.SDAppPersonalListActivity"));
        appList.add(new SDApp("ERP应用连接", R.drawable.sd_erp_link_icon, "E"));
        appList.add(new SDApp("进销存应用连接", R.drawable.sd_sale_link_icon, "J"));
        appList.add(new SDApp("仓库管理", R.drawable.sd_warehouse_link_icon, "C"));
        appList.add(new SDApp("财务管理", R.drawable.sd_finance_link_icon, "C"));
        appList.add(new SDApp("CRM应用链接", R.drawable.sd_crm_link_icon, "com.fenravo.oa.ui.crm.SDCrmListActivity"));
    }

    @Override
    public int getListViewId()
    {
        return R.id.list;
    }

    @Override
    public void onRefresh()
    {
        stopLoading();
    }

    @Override
    public void onLoadMore()
    {
        stopLoading();
    }

    @Override
    protected void initViews()
    {
        // The superclass setup runs first, before listView is used below.
        super.initViews();
        setLeftIcon(R.drawable.folder_back);
        setTitleText("应用");
        // loadApps appends to appList, so each call adds six more entries.
        loadApps();
        // The adapter is built only once. Later calls reuse it over the same appList.
        if (adapter == null) {
            adapter = new AppGridAdapter(this, this, appList, R.layout.sd_app_list_item);
        }
        listView.reset();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppItemClickListener(this));

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_app_list_layout;
    }
}
