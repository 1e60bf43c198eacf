/*
 * Shows a customer's sales orders in a paged list. initViews reads the customer id, builds the
 * order adapter over the orders list and uses it as the click listener. loadData posts a page
 * request, and CustomerOrderCallback passes results back to refreshOrders or appendOrders. Those
 * attach the applying user's record from the local user store before the rows are shown.
 */
package com.fenravo.oa.ui.crm.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.CrmOrderAdapter;
import com.fenravo.oa.bean.dao.SDCrmOrderEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDCrmOrderInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.dao.SDUserDao.SearchType;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.d;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderFragment extends BaseListFragment {
    private int customerId;
    private int headId;

    //销售订单
    private List<SDCrmOrderEntity> orders = new ArrayList<SDCrmOrderEntity>();
    /**
     * initViews also casts this to an item-click listener, so the adapter class must implement
     * AdapterView.OnItemClickListener or that cast throws.
     */
    BaseListAdapter2 orderAdapter;
    protected SDUserDao userDao;

    private void loadOrders() {
        String url = UrlBuilder.create().append("trade").append("findTradeByCusId")
                .toString();
        d params = new d();
        params.c("customId", String.valueOf(customerId));
        params.c("pageNumber", String.valueOf(getPageNumber()));

        httpHelper.postWithToken(url, params, false,
                new CustomerOrderCallback(this, SDCrmOrderInfo.class));
    }

    /**
     * 刷新销售订单数据
     *
     * @param orderInfo order info
     */
    protected void refreshOrders(SDCrmOrderInfo orderInfo) {
        // Clearing first makes this a full replacement: the list then holds only this response's
        // orders.
        orders.clear();
        appendOrders(orderInfo);
    }

    /**
     * 追加销售订单数据
     *
     * @param orderInfo order info
     */
    protected void appendOrders(SDCrmOrderInfo orderInfo) {
        if(orderInfo != null && orderInfo.getData() != null){
        	for (int i = 0; i < orderInfo.getData().size(); i++) {
            // Each order's apply user id is looked up with SearchType.ALL; when no user is found,
            // the order keeps the user entity it already had.
            SDUserEntity userEntity = userDao.getUserById(String.valueOf(orderInfo
                    .getData().get(i).getApplyUserId()),SearchType.ALL);
            if (userEntity != null) {
            	orderInfo.getData().get(i).setUserEntity(userEntity);
            }
        	}
        }
        orders.addAll(orderInfo.getData());
        // The null check covers calls made before initViews has created the adapter.
        if (orderAdapter != null) orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_order_fragment;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        customerId = bundle.getInt("cusComId");
        headId = bundle.getInt("headId");

        orderAdapter = new CrmOrderAdapter(getActivity(), orders);
        
		userDao = new SDUserDao(getActivity());

        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) orderAdapter);
    }

    @Override
    protected void loadData() {
        loadOrders();
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }
}
