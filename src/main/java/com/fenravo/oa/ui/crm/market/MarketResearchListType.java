/*
 * Subclassing Gson's TypeToken keeps the generic type List<SDMarketResearchEntity> at runtime, so
 * getType() can describe the search results.
 */
package com.fenravo.oa.ui.crm.market;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDMarketResearchEntity;

import java.util.List;

class MarketResearchListType extends TypeToken<List<SDMarketResearchEntity>> {
    private final MarketResearchMenuListener listener;

    MarketResearchListType(MarketResearchMenuListener listener) {
        this.listener = listener;
    }
}
