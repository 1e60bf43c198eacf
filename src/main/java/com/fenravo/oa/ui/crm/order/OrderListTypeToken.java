/*
 * Captures the generic type List<SDCrmOrderEntity> for Gson through getType(), which a plain
 * List.class cannot express.
 */
package com.fenravo.oa.ui.crm.order;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDCrmOrderEntity;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<SDCrmOrderEntity>> {
    final OrderActivity activity;

    OrderListTypeToken(OrderActivity activity) {
        this.activity = activity;
    }
}
