/*
 * Lists one user's performance money records for the selected month or whole year and shows a
 * summary total. loadData reads the host SDPerformanceOverviewActivity's name and month spinner
 * positions and passes them to loadMoneyList. loadMoneyList posts to performance/listMoney, and
 * PerformanceMoneyCallback fills the adapter and moneyText from the reply. initViews must run
 * before any load, because it creates months, the text views and the adapter that loadMoneyList
 * and the callback use. isDate and isInteger let the adapter format pfeTime.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.PerforMoneyEntity;
import com.fenravo.oa.bean.receiver.PerforMoneyInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.RequestParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PerformanceMoneyFragment extends BaseListFragment {
  /**
   * Backing list handed to the adapter when it is constructed.
   */
  private List<PerforMoneyEntity> items;
  BaseListAdapter2<PerforMoneyEntity> adapter;

  /**
   * Receives the month or year total written by PerformanceMoneyCallback.
   */
  TextView moneyText;
  private TextView titleText;
  /**
   * Month names from resources, indexed by month minus one in PerformanceMoneyAdapter.
   */
  String[] months;

  /**
   * position is a row of the activity's nameAdapter and selects the userId. type is the month
   * spinner position: values below 12 mean a single month, and 12 or more mean the whole year.
   */
  public void loadMoneyList(int position, int type) {
    String url =
        UrlBuilder.create().append("performance")
            .append("listMoney").toString();

    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    parameters.add(new BasicNameValuePair("userId", String.valueOf(((SDPerformanceOverviewActivity) getActivity()).nameAdapter
        .getItem(position)
        .getUserId())));

    // For example, type 4 sends listType "1" with pfeTime built as the selected year item, a dash
    // and the selected month item. Type 12 sends listType "2" with the year followed by the fixed
    // "-02" suffix.
    if (type < 12) {
      titleText.setText("本月合计:");
      parameters.add(new BasicNameValuePair("listType", String
          .valueOf("1")));
      parameters.add(new BasicNameValuePair("pfeTime", String
          .valueOf(((SDPerformanceOverviewActivity) getActivity()).yearSpinner.getSelectedItem()
              + "-"
              + ((SDPerformanceOverviewActivity) getActivity())
              .monthSpinner
              .getSelectedItem())));
    } else {
      titleText.setText("本年合计:");
      parameters.add(new BasicNameValuePair("listType", String
          .valueOf("2")));
      parameters.add(new BasicNameValuePair("pfeTime",
          ((SDPerformanceOverviewActivity) getActivity()).yearSpinner.getSelectedItem()
              + "-02"));
    }

    RequestParams params = new RequestParams();
    params.b(parameters);

    httpHelper.postWithToken(url, params, false,
        new PerformanceMoneyCallback(this, PerforMoneyInfo.class));
  }

  @Override
  protected void initViews(View view) {
    months = this.getResources().getStringArray(R.array.months);
    moneyText = (TextView) view.findViewById(R.id.money);
    titleText = (TextView) view.findViewById(R.id.name);
    items = new ArrayList<PerforMoneyEntity>();
    adapter = new PerformanceMoneyAdapter(this, getActivity(), items,
        R.layout.fragment_overviewlist_item);
    listView.setAdapter(adapter);

    // Tapping a row opens the detail screen for that record.
    listView.setOnItemClickListener(new PerformanceMoneyItemClickListener(this));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_overviewlist;
  }

  @Override
  protected void loadData() {
    // Both positions come from the host activity's spinners, so the list follows whatever the user
    // last selected there.
    loadMoneyList(((SDPerformanceOverviewActivity) getActivity()).nameSpinner.getSelectedItemPosition(),
        ((SDPerformanceOverviewActivity) getActivity()).monthSpinner.getSelectedItemPosition());
  }

  @Override
  public int getListViewId() {
    return R.id.lvXList;
  }

  /**
   * Returns true only when str parses as yyyy-MM-dd and formats back to exactly the same text.
   * Unpadded fields, trailing text and out-of-range values that lenient parsing rolls over all
   * fail this round trip. A null or unparsable string gives false, because every exception is
   * caught.
   */
  public boolean isDate(String str) {
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    boolean convertSuccess = false;
    try {
      convertSuccess = str.equals(format.format(format.parse(str)));
    } catch (Exception e) {
    }
    return convertSuccess;
  }

  /**
   * True whenever Integer.parseInt accepts str, including negative numbers. Null and
   * out-of-int-range text throw NumberFormatException and give false.
   */
  public boolean isInteger(String str) {
    boolean convertSuccess = true;
    try {
      Integer.parseInt(str);
    } catch (NumberFormatException e) {
      convertSuccess = false;
    }
    return convertSuccess;
  }

}
