/*
 * Stores the tapped row's position in the activity's selectedIndex and then opens the product list
 * picker with request code 1. The index is therefore already set when the pick result comes back.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.order.ProductListActivity;

class ProductItemClickListener implements View.OnClickListener {

    private final int position;
    private final ProductAddAdapter adapter;

    ProductItemClickListener(ProductAddAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = position;
        adapter.activity.startActivityForResult(new Intent(adapter.activity, ProductListActivity.class), 1);
    }
}
