/*
 * Shows a pull-to-refresh, auto-loading list of placeholder strings and opens a bottom action
 * dialog when a row is tapped. initViews builds the list, the adapter and the dialog. onRefresh
 * and onLoadMore post a RefreshTask or LoadMoreTask to the handler with a two-second delay. Those
 * tasks then call back into loadItems, the adapter and finishRefresh. The items list is handed to
 * the adapter, so rows appear by appending to that list and notifying the adapter.
 */
package com.fenravo.oa.ui.person;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.fenravo.oa.view.xlistview.XListView;
import com.fenravo.oa.view.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成页面
 */
public class InteractionUnfinishFragment extends BaseFragment implements AdapterView.OnItemClickListener, ListDialogListener, XListViewListener {
    @Override
    protected void initViews(View v) {
        listView = (XListView) v.findViewById(R.id.lv);
        // Created before loadItems runs and before the adapter is constructed, since loadItems
        // appends to it.
        items = new ArrayList<String>();
        loadItems();

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // 开启自动加载功能
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);

        // 首次进入页面的时候进行状态更新
        listView.setRefreshTime(DateUtil.formatNow((CharSequence) "MM-dd HH:mm")
                .toString());

        adapter = new InteractionListAdapter(this, getActivity(), items, R.layout.sd_person_interaction_fragment_list_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        actionDialog = new ListDialog(getActivity(), new String[]{"设置提醒", "查看原文", "标记为已完成", "编辑", "删除"}, this);
        actionDialog.getTitleView().setText("请选择要执行的操作");
        List<?> actionListView = actionDialog.getItemTextViews();
        // Index 4 is the fifth action, "删除", which is coloured red; this index must follow the
        // order of the array passed above.
        TextView tv = (TextView) actionListView.get(4);
        tv.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Appends the strings "0" to "9" on each call without clearing, so every refresh or load-more
     * grows the list by ten; after one refresh it holds twenty entries.
     */
    final void loadItems() {
        for (int i = 0; i < 10; i++) {
            items.add(String.valueOf(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_person_interaction_unfinish_fragment;
    }

    @Override
    public void onItemClicked(View parent, View v, int position, long id) {
        switch (position) {
            default:
                break;
        }
    }

    @Override
    public void clickCancelListener(View btnCancel) {
        //列表对话框取消按钮监听
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        actionDialog.showAtBottom();
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // After 2000 ms a RefreshTask runs on this fragment's handler, adds items and ends the
        // refresh animation.
        handler.postDelayed(new RefreshTask(this), 2000);
    }

    /**
     * Stops both the refresh and the load-more indicators, because either task may call this, then
     * records the current time as the last refresh time.
     */
    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.formatNow((CharSequence) "MM-dd HH:mm")
                .toString());
    }

    /**
     * 上拉加载更多监听
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new LoadMoreTask(this), 2000);
    }

    private XListView listView;
    private List<String> items;
    BaseListAdapter2<String> adapter;
    private ListDialog actionDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment; the posted tasks run on that
     * thread.
     */
    private Handler handler = new Handler();
}
