/*
 * Shows a fixed list of six app links, each with a title, an icon and an index letter. The entries
 * are added grouped by letter in the order C, G, J, K, and the sidebar is given the same ListView.
 * Taps go to MyLinkItemClickListener, which holds this activity.
 */
package com.fenravo.oa.ui.person;

import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.AppListAdapter;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.Sidebar.Sidebar;

import java.util.ArrayList;

public class SDMyLinkActivity extends BaseActivity {

    private ListView listView;
    private AppListAdapter adapter;
    private ArrayList<SDApp> apps;
    private Sidebar sidebar;

    @Override
    protected void initViews() {
        setTitleText("应用链接");
        setLeftIcon(R.drawable.folder_back);

        listView = (ListView) findViewById(R.id.list);
        sidebar = (Sidebar) findViewById(R.id.sidebar);
        // The sidebar is bound before the adapter is set; it only receives the ListView reference
        // here.
        sidebar.setListView(listView);
        apps = new ArrayList<SDApp>();
        apps.add(new SDApp("差旅计划", R.drawable.img_travel, "C"));
        apps.add(new SDApp("促销计划", R.drawable.img_promotion, "C"));
        apps.add(new SDApp("工作安排", R.drawable.img_work, "G"));
        apps.add(new SDApp("公共关系", R.drawable.img_relation, "G"));
        apps.add(new SDApp("简历分享", R.drawable.img_resume, "J"));
        apps.add(new SDApp("客户拜访", R.drawable.img_visit, "K"));
        adapter = new AppListAdapter(this,apps);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyLinkItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_app_list;
    }
}
