/*
 * Shows a fixed list of four CRM app entries. initViews fills the list, wraps it in AppListAdapter
 * and sends item taps to CrmListItemClickListener. Refresh and load-more only stop the loading
 * indicator, because the entries are built locally.
 */
package com.fenravo.oa.ui.crm;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.base.BaseXListViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SDCrmListActivity extends BaseXListViewActivity {
    /**
     * loadApps appends to this list, so running initViews again would double the entries shown by
     * the reused adapter.
     */
    private List<SDApp> apps = new ArrayList<SDApp>();
    private BaseListAdapter2<SDApp> adapter;

    private void loadApps() {
        // Each entry pairs a label with an icon and a one-letter code.
        apps.add(new SDApp("市场管理", R.drawable.sd_market_manager, "S"));
        apps.add(new SDApp("客户管理", R.drawable.img_customer, "K"));
        apps.add(new SDApp("数据中心", R.drawable.img_data, "S"));
        apps.add(new SDApp("销售管理", R.drawable.img_sale, "X"));

    }

    @Override
    public int getListViewId() {
        return R.id.list;
    }

    @Override
    public void onRefresh() {
        // There is nothing to fetch, so the pull gesture is simply ended.
        stopLoading();

    }

    @Override
    public void onLoadMore() {
        stopLoading();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftIcon(R.drawable.folder_back);
        setTitleText("CRM应用");
        loadApps();
        // The adapter is created once and kept on later runs.
        if (adapter == null) {
            adapter = new AppListAdapter(this, this, apps, R.layout.sd_app_list_item);
        }
        listView.reset();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CrmListItemClickListener(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sd_app_list_layout;
    }
}
