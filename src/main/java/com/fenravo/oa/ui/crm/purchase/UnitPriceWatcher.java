/*
 * Keeps the total price in step with the watched field: after each edit it multiplies
 * thisPriceView's content by the new text and writes the product to totalPriceView. A change that
 * leaves the text as exactly "0" also empties numberView.
 */
package com.fenravo.oa.ui.crm.purchase;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class UnitPriceWatcher implements TextWatcher {

    final PurchasePlanCreateActivity activity;

    UnitPriceWatcher(PurchasePlanCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is compared, so only "0" itself empties numberView; "10" does not.
        if ("0".equals(s.toString())) {
            activity.numberView.setValue("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // If either side is empty, the total is cleared instead of multiplied.
        if (!TextUtils.isEmpty(activity.thisPriceView.getContent()) && !s.toString().equals("")) {
            // Text that is not a number clears the total; the product is formatted as a double,
            // e.g. 12 and 3 give "36.0".
            try {
                double price = Double.parseDouble(activity.thisPriceView.getContent());
                double count = Double.parseDouble(s.toString());
                activity.totalPriceView.setValue(String.valueOf(price * count));
            } catch (NumberFormatException e) {
                activity.totalPriceView.setValue("");
            }
        } else {
            activity.totalPriceView.setValue("");
        }
    }
}
