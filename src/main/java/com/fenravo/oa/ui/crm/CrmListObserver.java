/*
 * Observer attached to a CRM list screen; update returns at once for objects that are not
 * ObserverEntity and takes no further action otherwise.
 */
package com.fenravo.oa.ui.crm;

import com.fenravo.oa.bean.dao.ObserverEntity;

import java.util.Observable;
import java.util.Observer;

class CrmListObserver implements Observer {
    final BaseCrmListActivity activity;
    CrmListObserver(BaseCrmListActivity activity) {
        this.activity = activity;
    }
    public void update(Observable observable, Object obj) {
        if (!(obj instanceof ObserverEntity))
            return;
    }
}
