/*
 * Captures List<SDLeaveEntity> as a Gson TypeToken subclass so the search screen can parse leave
 * lists.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDLeaveEntity;

import java.util.List;

class LeaveListTypeToken
        extends TypeToken<List<SDLeaveEntity>> {
    final LeaveMenuListener parent;

    LeaveListTypeToken(LeaveMenuListener parent) {
        this.parent=parent;
    }
}
