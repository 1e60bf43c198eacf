/*
 * Captures List of SDWorkHouseReportEntity as a runtime Type through Gson's TypeToken subclassing;
 * it serves as the query search's list type.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;

import java.util.List;

class StorehouseQueryListTypeToken extends TypeToken<List<SDWorkHouseReportEntity>> {
    final StorehouseQueryListMenuListener menuListener;

    StorehouseQueryListTypeToken(StorehouseQueryListMenuListener listener) {
        menuListener = listener;
    }
}
