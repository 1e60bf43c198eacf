/*
 * Keeps a product row's quantity field in step with the activity's product list. After every edit
 * it writes the field's text into the product at a fixed position.
 */
package com.fenravo.oa.ui.crm.market;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenravo.oa.bean.dao.ProductEntity;

/**
 * Stores the typed quantity of a product row as its num.
 */
class ProductNumWatcher implements TextWatcher {

    private final ProductAddAdapter adapter;
    /**
     * Index into activity.productList, fixed when the watcher is made.
     */
    private final int position;

    ProductNumWatcher(ProductAddAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The raw text, including an empty string, is stored as num with no parsing; the element must
     * be a ProductEntity or the cast throws.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((ProductEntity) adapter.activity.productList.get(position)).setNum(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
