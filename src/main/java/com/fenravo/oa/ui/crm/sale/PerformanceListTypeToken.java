/*
 * Gson TypeToken subclass that captures the generic type List<Performance>, so JSON arrays can be
 * deserialized into that list type.
 */
package com.fenravo.oa.ui.crm.sale;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.Performance;

import java.util.List;

class PerformanceListTypeToken extends TypeToken<List<Performance>> {
    final SDPerformanceNumActivity activity;

    PerformanceListTypeToken(SDPerformanceNumActivity activity) {
        this.activity = activity;
    }
}
