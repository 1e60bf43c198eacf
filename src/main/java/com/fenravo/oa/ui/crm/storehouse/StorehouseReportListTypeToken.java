/*
 * Captures List of SDWorkHouseReportEntity as a runtime Type through Gson's TypeToken subclassing,
 * for use as the report search's list type.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;

import java.util.List;

class StorehouseReportListTypeToken extends TypeToken<List<SDWorkHouseReportEntity>> {
    final StorehouseReportListMenuListener menuListener;

    StorehouseReportListTypeToken(StorehouseReportListMenuListener listener) {
        menuListener = listener;
    }
}
