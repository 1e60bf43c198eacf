/*
 * Keeps the total price in step with the watched field: after each edit it multiplies the
 * activity's numberView content by the new text and writes the product to totalPriceView. Only
 * afterTextChanged does any work, and it reads the activity's views directly, so they must be set
 * before the text can change.
 */
package com.fenravo.oa.ui.crm.purchase;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class QuantityWatcher implements TextWatcher {

    final PurchasePlanCreateActivity activity;

    QuantityWatcher(PurchasePlanCreateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty value on either side clears the total instead of leaving a stale product.
        if (!TextUtils.isEmpty(activity.numberView.getContent()) && !s.toString().equals("")) {
            // Text that is not a number clears the total; the product is formatted as a double,
            // e.g. 4 and 25 give "100.0".
            try {
                double number = Double.parseDouble(activity.numberView.getContent());
                double price = Double.parseDouble(s.toString());
                activity.totalPriceView.setValue(String.valueOf(number * price));
            } catch (NumberFormatException e) {
                activity.totalPriceView.setValue("");
            }
        } else {
            activity.totalPriceView.setValue("");
        }
    }
}
