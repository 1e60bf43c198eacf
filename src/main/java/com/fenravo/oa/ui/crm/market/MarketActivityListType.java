/*
 * Subclassing Gson's TypeToken keeps the generic type List<MarketActivityBean> at runtime, so
 * getType() can describe the search results.
 */
package com.fenravo.oa.ui.crm.market;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.MarketActivityBean;

import java.util.List;

class MarketActivityListType extends TypeToken<List<MarketActivityBean>> {
    private final MarketActivityMenuItemListener listener;

    MarketActivityListType(MarketActivityMenuItemListener listener) {
        this.listener = listener;
    }
}
