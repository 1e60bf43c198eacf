/*
 * Sales-order list screen built on BaseCrmListActivity. loadData posts the trade/list request with
 * company, user, page and list-type parameters, and hands OrderListCallback the response class
 * SDCrmOrderInfo. fillOrders appends a parsed page to orderList after attaching applicant records,
 * and onRefreshData clears the list first. orderList mirrors the rows the list view shows, so item
 * clicks can find an order's task id. The activity handles popup-menu clicks itself, either
 * starting order creation or opening a search over the same endpoint. A successful return from
 * creation reloads the list.
 */
package com.fenravo.oa.ui.crm.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CrmOrderAdapter;
import com.fenravo.oa.bean.dao.SDCrmOrderEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDCrmOrderInfo;
import com.fenravo.oa.dao.SDUserDao.SearchType;
import com.fenravo.oa.ui.crm.BaseCrmListActivity;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.PopupMenu;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 订单管理的视图界面
 *
 */
public class OrderActivity extends BaseCrmListActivity<SDCrmOrderEntity> implements ItemClickListener {

    PopupMenu popupMenu;
    /**
     * Rows backing the list view. An index here matches a list position once the header views are
     * subtracted.
     */
    List<SDCrmOrderEntity> orderList = new ArrayList<SDCrmOrderEntity>();
    private SearchUtils searchUtils = new SearchUtils();
    /**
     * Forwarded to the order creation screen as the share_type extra.
     */
    int shareType;

    /**
     * Builds the body shared by loading and searching: company and user ids from preferences (an
     * empty string when unset), the current page from getPageNumber, and a fixed listType of "1".
     * A new object is built on each call, so the page number is read fresh every time.
     */
    private RequestParams createRequestParams() {
        RequestParams params = new RequestParams();
        params.a(new BasicNameValuePair(
                "companyId",
                String.valueOf(PrefsUtil.get(OrderActivity.this,
                        "company_id", ""))));
        params.a(new BasicNameValuePair("userId", String
                .valueOf(PrefsUtil.get(OrderActivity.this,
                        "user_id", ""))));
        params.a(new BasicNameValuePair("pageNumber", getPageNumber() + ""));
        params.a(new BasicNameValuePair("listType", "1"));
        return params;
    }

    @Override
    public int getListViewId() {
        return R.id.apply_listview;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Entry 0 opens order creation with request code 1, which onActivityResult watches for.
        // Entry 1 opens a search on trade/list over the title field, using the same parameters as
        // loading.
        switch (position) {
            case 0:
                Intent intent = new Intent(OrderActivity.this, OrderCreateActivity.class);
                intent.putExtra("share_type", shareType);
                startActivityForResult(intent, 1);
                break;
            case 1:
                searchUtils.setUrl(
                        UrlBuilder.create().append("trade").append("list")
                                .toString().trim())
                        .setAdapter(CrmOrderAdapter.class)
                        .setCondition(new String[]{"title"})
                        .setListType(new OrderListTypeToken(OrderActivity.this).getType())
                        .setUserParams("applyUserId")
                        .setParams(createRequestParams())
                        .startSearchView(OrderActivity.this);
                break;
        }
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int positionInList;
        // Header views take the first positions, so with one header a click at position 3 reads
        // orderList index 2.
        positionInList = position - listView.getHeaderViewsCount();
        final long taskId = orderList.get(positionInList).getTaskId();
        Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
        intent.putExtra("extr_task_id", taskId);
        startActivity(intent);
    }

    /**
     * Looks up each order's applicant across all users and stores the record on the order in
     * place. Orders whose user is not found keep their previous user entity. The page is then
     * appended to orderList and the adapter, if already created, is told to redraw.
     */
    protected void fillOrders(SDCrmOrderInfo orderList) {

        if (orderList != null && orderList.getData() != null) {
            for (int i = 0; i < orderList.getData().size(); i++) {
                SDUserEntity userEntity = userDao.getUserById(String.valueOf(orderList
                        .getData().get(i).getApplyUserId()),
                        SearchType.ALL);
                if (userEntity != null) {
                    orderList.getData().get(i).setUserEntity(userEntity);
                }
            }
        }
        this.orderList.addAll(orderList.getData());

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void onRefreshData(SDCrmOrderInfo contactsPaging) {

        // A refresh replaces rather than appends: clearing first leaves only the new page after
        // fillOrders runs.
        orderList.clear();
        fillOrders(contactsPaging);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.sd_sale_apply_list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the creation screen (request code 1) reloads the list through
        // refreshData with argument 2.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshData(2);
        }
    }

    @Override
    protected void initViews() {

        setTitleText(ResourceUtil.getString(this, R.string.crm_sale_order));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new OrderMenuClickListener(OrderActivity.this));
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create().append("trade").append("list").toString().trim();
        // The response is parsed as SDCrmOrderInfo and handled by OrderListCallback.
        httpHelper.postWithToken(url, createRequestParams(), false,
                new OrderListCallback(this
                        , SDCrmOrderInfo.class));
    }
}
