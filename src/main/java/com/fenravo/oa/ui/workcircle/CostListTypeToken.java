/*
 * Captures List<SDCostEntity> as a Gson TypeToken subclass so the search screen can parse cost
 * lists.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDCostEntity;

import java.util.List;

class CostListTypeToken
        extends TypeToken<List<SDCostEntity>> {
    final CostMenuListener parent;

    CostListTypeToken(CostMenuListener parent) {
        this.parent=parent;
    }
}
