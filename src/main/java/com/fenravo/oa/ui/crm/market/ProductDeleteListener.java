/*
 * Removes the row at its captured position and redraws the list. The redraw runs getView again,
 * which builds new listeners with the updated positions.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.View;

class ProductDeleteListener implements View.OnClickListener {

    private final int position;
    private final ProductAddAdapter adapter;

    ProductDeleteListener(ProductAddAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.productList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
