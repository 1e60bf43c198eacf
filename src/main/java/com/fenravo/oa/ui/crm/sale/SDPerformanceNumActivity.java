/*
 * Lists performance reports from performance/list, paged through the base list activity's page
 * number. loadData posts the company, user and page. addPerformances and refreshPerformances
 * attach each entry's local user record and feed the list that backs PerformanceNumAdapter.
 * onItemClick opens the add screen or starts a search over the same endpoint. A row tap opens the
 * detail screen, and a RESULT_OK return from either screen refreshes the data.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.PerformanceNumAdapter;
import com.fenravo.oa.bean.dao.Performance;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.PerformanceInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmListActivity;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SDPerformanceNumActivity extends BaseCrmListActivity<Performance>
        implements ItemClickListener {

    /**
     * Backing list shared with adapter2; it is changed in place and the adapter is notified.
     */
    private List<Performance> performances = new ArrayList<>();

    private BaseListAdapter2<Performance> adapter2;

    private SearchUtils searchHelper = new SearchUtils();

    PopupMenu popupMenu;

    /**
     * Built fresh each time, so pageNumber reflects the base class's current page when loadData or
     * the search runs.
     */
    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.a(new BasicNameValuePair("companyId", companyId));
        params.a(new BasicNameValuePair("userId", userId));
        params.a(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
        return params;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.performance_num));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new PerformanceNumMenuListener(this));
    }

    /**
     * addPerformances only notifies once adapter2 exists, so entries added before this call show
     * up when the adapter is created.
     */
    void initAdapter() {
        adapter2 = new PerformanceNumAdapter(this, performances, R.layout.activity_sale_apply);
        listView.setAdapter(adapter2);
    }

    void addPerformances(List<Performance> list) {
        for (int i = 0; i < list.size(); i++) {
            // Each entry gets the user whose id matches its userId, looked up by string, e.g.
            // userId 42 is looked up as "42"; the result is stored as returned.
            SDUserEntity sdUserEntity = userDao.getUserById(String.valueOf(list.get(i).getUserId()));
            list.get(i).setUserEntity(sdUserEntity);
        }
        performances.addAll(list);
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Static entry that forwards the list to addPerformances on the given activity.
     */
    static void access$3100(SDPerformanceNumActivity activity, List list) {
        activity.addPerformances(list);
    }

    void refreshPerformances(List<Performance> list) {
        // Clearing first makes this a replace, unlike addPerformances, which appends to the
        // current page's entries.
        performances.clear();
        addPerformances(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_sale_apply_list;
    }

    @Override
    public int getListViewId() {
        return R.id.apply_listview;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position 0 opens the add screen under request code 1; position 1 starts a search view
        // over performance/list, matched on "content", with the same parameters as loadData.
        switch (position) {
            case 0:
                Intent intent = new Intent(this, SDPerformanceNumAddActivity.class);
                startActivityForResult(intent, 1);
                break;
            case 1:
                searchHelper.setUrl(UrlBuilder.create()
                        .append("performance")
                        .append("list").toString())
                        .setAdapter(PerformanceNumAdapter.class)
                        .setCondition(new String[]{"content"})
                        .setListType(new PerformanceListTypeToken(this).getType())
                        .setUserParams("userId")
                        .setParams(buildParams())
                        .startSearchView(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from the add and detail screens share code 1, so both trigger refreshData(2).
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshData(2);
        }
    }

    //查看业绩详情
    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows, so the header count is subtracted, e.g. with one
        // header, position 3 reads item 2.
        startActivityForResult(new Intent(this, SDPerformanceDetailActivity.class)
                .putExtra("pfeId", adapter2.getData().get(position - listView.getHeaderViewsCount()).getPfeId())
                .putExtra("status", adapter2.getData().get(position - listView.getHeaderViewsCount()).getStatus()), 1);
    }

    @Override
    protected void loadData() {
        // Posts the same parameters as the search; PerformanceNumCallback parses the reply as
        // PerformanceInfo.
        String url = UrlBuilder.create()
                .append("performance")
                .append("list").toString();
        RequestParams params = buildParams();
        httpHelper.post(url, params, false, new PerformanceNumCallback(
                this, PerformanceInfo.class
        ));
    }
}
