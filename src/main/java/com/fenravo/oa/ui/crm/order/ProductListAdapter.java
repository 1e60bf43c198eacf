/*
 * Binds each product row. convert writes the product's name, and its price as text via
 * String.valueOf, into the row's two text views through the ViewHolder.
 */
package com.fenravo.oa.ui.crm.order;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.ProductEntity;

import java.util.List;

class ProductListAdapter extends BaseListAdapter2<ProductEntity> {
    final ProductListActivity activity;

    /**
     * Keeps the activity next to the context, list and row layout id that go to BaseListAdapter2.
     */
    ProductListAdapter(ProductListActivity activity, Context context, List list, int i) {
        super(context, list, i);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ProductEntity entity, int i) {
        holder.setText(R.id.tv_product_name, entity.getName());
        holder.setText(R.id.tv_product_price, String.valueOf(entity.getPrice()));
    }
}
