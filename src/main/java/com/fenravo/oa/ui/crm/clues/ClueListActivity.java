/*
 * Paged list of sales clues. loadData posts listType, userId and the current page number to the
 * clue list endpoint, and ClueListCallback handles the reply. The adapter is created on the first
 * load and reused afterwards. The header add icon opens the popup built by ClueListMenuListener,
 * and any RESULT_OK from a started screen reloads the list.
 */
package com.fenravo.oa.ui.crm.clues;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ClueBeanListReceiver;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ClueListActivity extends BaseLoadMoreDataActivity {
  ClueListAdapter adapter;
  /**
   * Filter sent as listType; starts at 0 and is read again on every loadData call.
   */
  int listType = 0;
  /**
   * Rebuilt on every load, so it always holds the latest query, page number included.
   */
  RequestParams params;

  @Override
  public int getListViewId() {
    return R.id.lvXList;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.sd_xlist_hastitle;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Any RESULT_OK from a started screen, such as detail or add, reloads the list through
      // refreshData(2).
      refreshData(2);
    }
  }

  @Override
  protected void initViews() {
    // Read before any load so requests carry it; empty when the preference is unset.
    userId = (String) PrefsUtil.get(this, "user_id", "");
    setTitleText("销售线索");
    setLeftIcon(R.drawable.folder_back);
    setRightIcon(R.drawable.add, new ClueListMenuListener(this));
  }

  @Override
  protected void loadData() {
    if (adapter == null) {
      adapter = new ClueListAdapter(this);
      listView.setAdapter(adapter);
    }
    String url = UrlBuilder.create().append("clue").append("list").toString();

    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair("listType", String.valueOf(listType)));
    params.add(new BasicNameValuePair("userId", userId));
    params.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));

    this.params = new RequestParams();
    this.params.b(params);

    httpHelper.postWithToken(url, this.params, false, new ClueListCallback(this, ClueBeanListReceiver.class));
    // A fresh click listener is attached on every load; it forwards taps to the adapter.
    listView.setOnItemClickListener(new ClueItemClickListener(this));
  }
}
