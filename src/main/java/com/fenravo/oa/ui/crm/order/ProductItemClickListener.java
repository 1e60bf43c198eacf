/*
 * Returns the tapped product to the screen that started ProductListActivity. The item goes into
 * the result intent as "productEntity" with RESULT_OK, and the picker then finishes.
 */
package com.fenravo.oa.ui.crm.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.ProductEntity;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListActivity activity;

    ProductItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                            long id) {
        // The cast holds because the list's adapter is a ProductListAdapter over ProductEntity
        // items.
        ProductEntity entity = (ProductEntity) adapterView.getItemAtPosition(pos);
        Intent intent = new Intent();
        intent.putExtra("productEntity", entity);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
