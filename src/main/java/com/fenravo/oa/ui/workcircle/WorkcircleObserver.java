/*
 * Reacts to notifications whose payload is an ObserverEntity of type "workspace". It clears
 * forceRefresh, then reloads WorkcircleListActivity's adapter with every SDWorkCircleListEntity
 * read from dbUtils; any other payload is ignored.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.ObserverEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

class WorkcircleObserver implements Observer {
    final WorkcircleListActivity activity;

    WorkcircleObserver(WorkcircleListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void update(Observable observable, Object o) {
        if(!(o instanceof ObserverEntity)){
            return;
        }

        ObserverEntity entity = (ObserverEntity) o;
        if(!"workspace".equals(entity.getType())) return ;

        activity.forceRefresh = false;
        try{
            // A null result from the cache read leaves the adapter's current items in place;
            // exceptions from the read are caught and printed.
            List<SDWorkCircleListEntity> cacheData = activity.dbUtils.findAll(SDWorkCircleListEntity.class);
            if(cacheData != null && activity.adapter != null){
                activity.adapter.clear();
                activity.adapter.addAll(cacheData);
            }
            activity.adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
