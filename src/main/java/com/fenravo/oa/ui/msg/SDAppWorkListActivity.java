/*
 * Lists work app shortcuts. loadApps appends two fixed SDApp entries, and initViews shows them
 * with the same PersonalAppListAdapter and PersonalAppItemClickListener used by the personal list.
 * Refresh and load-more only call stopLoading.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.base.BaseXListViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *工作应用列表页面
 */
public class SDAppWorkListActivity extends BaseXListViewActivity{

    private List<SDApp> appList = new ArrayList<SDApp>();
    private BaseListAdapter2<SDApp> adapter;

    /**
     * Appends to appList, so each call adds the two entries again.
     */
    private void loadApps() {
        appList.add(new SDApp("人事管理", R.drawable.img_personnel, "R"));
        appList.add(new SDApp("行政管理", R.drawable.img_administration, "X"));

    }

    @Override
    public int getListViewId() {
        return R.id.list;
    }

    @Override
    public void onRefresh() {
        stopLoading();
    }

    @Override
    public void onLoadMore() {
        stopLoading();
    }

    @Override
    protected void initViews() {
        // The superclass setup runs first, since listView is used afterwards.
        super.initViews();
        setLeftIcon(R.drawable.folder_back);
        setTitleText("工作应用");
        loadApps();
        // The adapter is created once and reused on later calls.
        if (adapter == null) {
            adapter = new PersonalAppListAdapter(this, this, appList, R.layout.sd_app_list_item);
        }
        listView.reset();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PersonalAppItemClickListener(this));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_app_list_layout;
    }
}
