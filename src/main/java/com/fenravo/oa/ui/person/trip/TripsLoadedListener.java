/*
 * Callback that receives the trip list once a load has completed.
 */
package com.fenravo.oa.ui.person.trip;

import com.fenravo.oa.bean.dao.SDTripEntity;

import java.util.List;

public interface TripsLoadedListener {
    void onTripsLoaded(List<SDTripEntity> datas);
}
