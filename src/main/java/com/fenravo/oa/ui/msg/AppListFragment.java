/*
 * Shows one page of apps in a list. The pager hands the apps over through setApps, initViews binds
 * them to AppRowAdapter, and AppUrlItemClickListener handles the taps.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of SDAppActivity: the apps given by setApps, each opening its portal page.
 */
public class AppListFragment extends BaseFragment {

    ListView listView;
    /**
     * Starts empty, so a fragment that is never given apps shows no rows instead of failing.
     */
    List<SDApp> apps = new ArrayList<SDApp>();

    /**
     * Call this before the view is built, because initViews passes whichever list is current to
     * the adapter.
     */
    public void setApps(List<SDApp> apps) {
        this.apps = apps;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_app_list_fragment;
    }

    @Override
    protected void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.msg_app_list);
        listView.setAdapter(new AppRowAdapter(getActivity(), apps));
        listView.setOnItemClickListener(new AppUrlItemClickListener(this));
    }
}
