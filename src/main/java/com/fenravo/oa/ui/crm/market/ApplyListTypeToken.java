/*
 * Gson TypeToken subclass whose getType() yields List<SDCrmMarketApplayEntity>, so search results
 * can be deserialized into that list type. The listener field is only stored.
 */
package com.fenravo.oa.ui.crm.market;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDCrmMarketApplayEntity;

import java.util.List;

class ApplyListTypeToken extends TypeToken<List<SDCrmMarketApplayEntity>> {
    final ApplyListMenuListener listener;

    ApplyListTypeToken(ApplyListMenuListener listener) {
        this.listener = listener;
    }
}
