/*
 * Gson TypeToken holding List<SDTravelEntity>, for decoding JSON arrays of travel entities; the
 * activity is only stored.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDTravelEntity;

import java.util.List;

class TravelListTypeToken extends TypeToken<List<SDTravelEntity>> {
    final ApprovalTravelActivity activity;
    TravelListTypeToken(ApprovalTravelActivity activity){
        this.activity=activity;
    }
}
