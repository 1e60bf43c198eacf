/*
 * Stores and queries SDTripEntity records through dbUtils4, which it takes from
 * DbHolder.getDatabase. The lookups build a g for the entity class, add column conditions, and
 * return the list that dbUtils4.b gives back. The save and delete methods pass a single entity, a
 * list or an id straight on and let DbException reach the caller.
 */
package com.fenravo.oa.dao;

import android.content.Context;

import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.core.DbHolder;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.db.sqlite.g;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class TripDao extends BaseDao {

    private a_2 dbUtils4;

    private Context context;

    public TripDao(Context context) {
        super(context);
        dbUtils4 = DbHolder.getDatabase(context);
        this.context = context;
    }

    public List<SDTripEntity> getTripsByUser(String userId) throws DbException {
        g query = g.a(SDTripEntity.class);
        // Matches USER_ID exactly against the caller's id.
        query.a("USER_ID", "=", userId);
        return dbUtils4.b(query);
    }

    public List<SDTripEntity> getTripsByStartRange(String from, String to) throws DbException {
        g query = g.a(SDTripEntity.class);
        // Both bounds use inclusive operators, so a trip whose START equals from or to is
        // returned.
        query.a("START", ">=", from);
        query.b("START", "<=", to);
        return dbUtils4.b(query);
    }

    /**
     * Takes the numeric id together with the entity class, not an entity object.
     */
    public void deleteTrip(long id) throws DbException {
        dbUtils4.a(SDTripEntity.class, id);
    }

    public void saveTrip(SDTripEntity sdTripEntity) throws DbException {
        dbUtils4.a(sdTripEntity);
    }

    public void saveTrips(List<SDTripEntity> trips) throws DbException {
        dbUtils4.a(trips);
    }

    public void deleteTrips(List<SDTripEntity> trips) throws DbException {
        dbUtils4.c(trips);
    }
}
