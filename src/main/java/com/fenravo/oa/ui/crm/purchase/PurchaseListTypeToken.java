/*
 * Captures List<Purchase> as a full generic Type. PurchasePlanActivity passes its getType() to
 * SearchUtils.setListType so search results parse as purchases.
 */
package com.fenravo.oa.ui.crm.purchase;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.Purchase;

import java.util.List;

class PurchaseListTypeToken extends TypeToken<List<Purchase>> {
    final PurchasePlanActivity activity;

    PurchaseListTypeToken(PurchasePlanActivity activity) {
        this.activity = activity;
    }
}
