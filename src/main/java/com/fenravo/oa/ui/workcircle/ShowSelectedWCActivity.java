/*
 * Lists the work-circle names passed in the "work_circle_data" extra, such as the send range
 * opened from ShareDetailActivity, as a flat list with auto-load and the header turned off. Both
 * refresh and load-more just call refreshList from the base class.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.ui.base.BaseXListViewActivity;
import com.fenravo.oa.util.ResourceUtil;

import java.util.List;

public class ShowSelectedWCActivity extends BaseXListViewActivity {

  private List<String> workCircleList;

  private BaseListAdapter2<String> adapter;

  @Override public int getListViewId() {
    return R.id.lv_list;
  }

  @Override public void onRefresh() {
    refreshList();
  }

  @Override public void onLoadMore() {
    refreshList();
  }

  @Override protected void initViews() {
    super.initViews();
    setTitleText(ResourceUtil.getString(this, R.string.send_range));
    setLeftIcon(R.drawable.folder_back);
    listView.stopRefresh();
    // This is an unchecked cast of the extra to List<String>. When the extra is missing or empty,
    // no adapter is set and the list stays blank.
    workCircleList = (List<String>) getIntent().getSerializableExtra("work_circle_data");
    if (workCircleList != null && !workCircleList.isEmpty()) {
      initAdapter();
      listView.setAdapter(adapter);
      listView.setAutoLoadEnable(false);
      listView.setDividerHeight(0);
      listView.getmHeader().setVisibility(View.GONE);
    }
  }

  private void initAdapter() {
    // Each string becomes one row, using the sd_show_workcircle_item layout.
    adapter =
        new SelectedWcAdapter(this, this, workCircleList, R.layout.sd_show_workcircle_item);
  }

  @Override protected int getLayoutId() {
    return R.layout.sd_xlistview;
  }
}
