/*
 * Applies product-list responses to ProductListActivity's adapter. A first load and a refresh both
 * clear the adapter before adding the new page, while a further page is only appended. After each
 * change it calls notifyDataSetChanged so the list redraws. It then returns the response's total
 * to BaseListCallback.
 */
package com.fenravo.oa.ui.crm.order;

import com.fenravo.oa.bean.receiver.ProductInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class ProductListCallback extends BaseListCallback {
    final ProductListActivity activity;

    ProductListCallback(ProductListActivity activity, Class cls) {
        super(activity, cls);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo result) {
        ProductInfo response = (ProductInfo) result.getResult();
        // Clearing first means a first load or refresh shows only the newly fetched page, instead
        // of adding it to rows from earlier pages.
        activity.productAdapter.clear();
        activity.productAdapter.addData(response.getData());
        activity.productAdapter.notifyDataSetChanged();
        return response.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo result) {
        ProductInfo response = (ProductInfo) result.getResult();
        activity.productAdapter.addData(response.getData());
        activity.productAdapter.notifyDataSetChanged();
        return response.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo result) {
        ProductInfo response = (ProductInfo) result.getResult();
        activity.productAdapter.clear();
        activity.productAdapter.addData(response.getData());
        activity.productAdapter.notifyDataSetChanged();
        return response.getTotal();
    }
}
