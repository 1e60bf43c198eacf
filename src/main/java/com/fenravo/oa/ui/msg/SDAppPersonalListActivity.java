/*
 * Lists personal app shortcuts. loadApps appends nine fixed SDApp entries, each with a label, an
 * icon and a one-letter string, to appList. initViews shows them through a PersonalAppListAdapter,
 * and taps go to PersonalAppItemClickListener. The refresh and load-more callbacks just call
 * stopLoading, because the data is local.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.base.BaseXListViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人应用列表页面
 */
public class SDAppPersonalListActivity extends BaseXListViewActivity{


        /**
         * Starts empty and is filled only by loadApps.
         */
        List<SDApp> appList = new ArrayList<SDApp>();
        private BaseListAdapter2<SDApp> adapter;

        /**
         * Entries are appended rather than replaced, so a second call doubles the list to
         * eighteen.
         */
        private void loadApps() {
            appList.add(new SDApp("差旅计划", R.drawable.img_travel, "C"));
            appList.add(new SDApp("促销计划", R.drawable.img_promotion, "C"));
            appList.add(new SDApp("工作安排", R.drawable.img_work, "G"));
            appList.add(new SDApp("公共关系", R.drawable.img_relation, "G"));
            appList.add(new SDApp("简历分享", R.drawable.img_resume, "J"));
            appList.add(new SDApp("客户拜访", R.drawable.img_visit, "K"));
            appList.add(new SDApp("业绩管理", R.drawable.img_performance, "Y"));
            appList.add(new SDApp("关怀模板", R.drawable.img_care, "G"));
            appList.add(new SDApp("我的提醒", R.drawable.img_remind, "W"));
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
            setTitleText("个人应用");
            loadApps();
            // A single adapter instance is kept for the life of the activity and shares appList.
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
