/*
 * Lists the user's work circles, either for browsing or, with the "is_selected" extra, for
 * picking. initViews chooses the source: after a company, user or list change, or in experience
 * mode, it flags a network load; otherwise it reads rows through dbUtils and needs the network
 * only when none come back. loadData posts to workSpace/list/<user_id> when needNetworkLoad or
 * forceRefresh is set, with WorkcircleListCallback handling the reply. onInitialDataLoaded and
 * onRefreshLoaded fill the list. onDestroy writes shareList back after a refresh and unregisters
 * the observer that initViews registered.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.receiver.SDWorkcircleListInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.NotifyCenter;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class WorkcircleListActivity extends BaseLoadMoreDataActivity
    implements AdapterView.OnItemClickListener {

  /**
   * Backing list for both adapters. initViews may replace it with rows from dbUtils, so adapters
   * must be built after that.
   */
  List<SDWorkCircleListEntity> shareList = new ArrayList<>();

  /**
   * Filled from the "init_data" extra in initViews.
   */
  List<SDWorkCircleListEntity> cachedList = new ArrayList<>();

  /**是否需要加载网络数据。（如果，切换帐户或用户时，需要加载网络数据）*/
  private boolean needNetworkLoad;

  /**
   * Set by onLoadMore and never cleared in this class, so after the first load-more every loadData
   * call requests the network.
   */
  boolean forceRefresh;

  private final int listType = 1;

  BaseListAdapter2<SDWorkCircleListEntity> adapter;

  private boolean isSelectMode;

  /**工作圈变化的观察者*/
  private Observer observer;

  /**页面关闭后，是否需要保存数据*/
  private boolean dataLoaded;
  /**
   * 初始传入的数据。
   */
  private List<SDWorkCircleListEntity> initialData;

  @Override public int getListViewId() {
    return R.id.lv_list;
  }

  private void initAdapter() {
    // Select mode also replaces the item click listener set in initViews with
    // WorkcircleItemClickListener; browse mode keeps this activity's onItemClick.
    if (isSelectMode) {
      adapter = new WorkcircleSelectAdapter(this, this, shareList, R.layout.sd_workcircle_item);
      listView.setOnItemClickListener(new WorkcircleItemClickListener(this));
    } else {
      adapter =
          new WorkcircleListAdapter(this, this, shareList, R.layout.sd_workcircle_share_item);
    }
  }

  /**
   * 初始化数据获取成功时调用
   *
   * @param listInfo 数据
   */
  protected void onInitialDataLoaded(SDWorkcircleListInfo listInfo) {
    // When data is null, the list and adapter are left untouched. Otherwise the rows are appended
    // to shareList and the adapter is rebuilt on each call.
    if (listInfo.getData() != null) {
      shareList.addAll(listInfo.getData());
      initAdapter();
      listView.setAdapter(adapter);
      // dbUtils.a runs only when isTableExists is true, and dbUtils.b then receives the whole
      // shareList. A DbException is logged, not rethrown.
      if (isTableExists(SDWorkCircleListEntity.class)) {
        try {
          dbUtils.a(SDWorkCircleListEntity.class);
        } catch (DbException e) {
          e.printStackTrace();
        }
      }
      //将列表信息保存至数据库
      try {
        dbUtils.b(shareList);
      } catch (DbException e) {
        e.printStackTrace();
      }
    }
  }

  private boolean isTableExists(Class tableCls) {
    boolean result = false;
    try {
      // Returns true only when dbUtils.d returns true; a DbException counts as false.
      if (dbUtils.d(tableCls)) {
        result = true;
      }
    } catch (DbException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 刷新加载数据成功时调用
   *
   * @param listInfo 数据
   */
  protected void onRefreshLoaded(SDWorkcircleListInfo listInfo) {
    // Requires adapter to have been built already, by onInitialDataLoaded or initViews. It sets
    // dataLoaded so that onDestroy writes the list.
    if (listInfo != null && listInfo.getData() != null) {
      dataLoaded = true;
      adapter.clear();
      adapter.addAll(listInfo.getData());
      adapter.notifyDataSetChanged();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.sd_xlistview;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Writes only after a successful refresh: dbUtils.e on the entity class first, then dbUtils.b
    // with shareList.
    if (dataLoaded){
      try {
        dbUtils.e(SDWorkCircleListEntity.class);
        dbUtils.b(shareList);
      } catch (DbException e) {
        e.printStackTrace();
      }
    }
    // The observer is removed whether or not anything was written.
    NotifyCenter.ObserverDispatcher.getInstance().deleteObserver(observer);

  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(this, ShareActivity.class);
    // The list position counts header views, so the header count is subtracted; with one header,
    // tapping position 1 opens shareList item 0. shareType comes from the base class.
    intent.putExtra("circle_id", shareList.get(position - listView.getHeaderViewsCount()).getWorkspaceId());
    intent.putExtra("circle_title", shareList.get(position - listView.getHeaderViewsCount()).getWorkspaceTitle());
    intent.putExtra("share_type", shareType);
    startActivity(intent);
  }

  @Override public void onLoadMore() {
    // Set before delegating, so the base class's load-more runs with the network path enabled.
    forceRefresh = true;
    super.onLoadMore();
  }

  @Override protected void initViews() {
    setTitleText(ResourceUtil.getString(this, R.string.workcircle));
    setLeftIcon(R.drawable.folder_back);
    isSelectMode = getIntent().getBooleanExtra("is_selected", false);
    initialData =
        (List<SDWorkCircleListEntity>) getIntent().getSerializableExtra("init_data");
    if (initialData != null){
      cachedList.addAll(initialData);
    }
    if (isSelectMode) {
      setRightText(ResourceUtil.getString(this, R.string.ok),
          new SelectDoneClickListener(this));
    }
    listView.setDividerHeight(0);
    listView.stopRefresh();
    listView.setOnItemClickListener(this);
    setRefreshEnabled(false);
    loadingView.hide();
    // Each flag is cast from the stored preference and defaults to false.
    boolean isChangeCompany = (Boolean) PrefsUtil.get(this, "change_company", false);
    boolean isChangeUser = (Boolean) PrefsUtil.get(this, "change_user", false);
    boolean isListChanged = (Boolean) PrefsUtil.get(this, "workcircle_list_plush", false);
    boolean isExperience = (Boolean) PrefsUtil.get(this, "is_experience", false);
    if (isChangeCompany || isChangeUser || isListChanged || isExperience) {
      SDLogUtil.debug("从网络获取");
      needNetworkLoad = true;
      // "is_experience" is not reset, so experience mode takes the network path on every open.
      PrefsUtil.put(this, "change_company", false);
      PrefsUtil.put(this, "change_user", false);
      PrefsUtil.put(this, "workcircle_list_plush", false);
    } else {

      try {
        SDLogUtil.debug("从数据库获取");
        // An empty result forces a network load. If a DbException is thrown, needNetworkLoad stays
        // false and no adapter is set.
        List<SDWorkCircleListEntity> dbData = dbUtils.b(SDWorkCircleListEntity.class);
        if (dbData != null) {
          shareList = dbData;
        }
        if (shareList == null || shareList.isEmpty()) {
          needNetworkLoad = true;
        } else {
          initAdapter();
          listView.setAdapter(adapter);
          needNetworkLoad = false;
        }
      } catch (DbException e) {
        e.printStackTrace();
      }
    }
    // Registered here and removed in onDestroy.
    observer = new WorkcircleObserver(this);
    NotifyCenter.ObserverDispatcher.getInstance().addObserver(observer);
  }

  @Override protected void loadData() {
    if (needNetworkLoad || forceRefresh) {
      String url = UrlBuilder.create().append("workSpace")
          .append("list")
          .append((String) PrefsUtil.get(this, "user_id", "-1")).toString();
      httpHelper.postWithToken(url, null, false, new WorkcircleListCallback(this, SDWorkcircleListInfo.class));
    }
  }
}
