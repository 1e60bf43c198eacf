/*
 * Observer registered by AddressListFragment; on a notification whose ObserverEntity type is
 * "contact" it calls refreshUsers(true), rebuilding the list and sending the welcome message, and
 * it ignores every other payload.
 */
package com.fenravo.oa.ui.home;

import com.fenravo.oa.bean.dao.ObserverEntity;

import java.util.Observable;
import java.util.Observer;

class ContactDataObserver implements Observer {
    final AddressListFragment fragment;

    ContactDataObserver(AddressListFragment addressListFragment) {
        fragment = addressListFragment;
    }

    @Override
    public void update(Observable observable, Object obj) {
        if (obj instanceof ObserverEntity && ((ObserverEntity) obj).getType().equals("contact")) {
            fragment.refreshUsers(true);
        }
    }
}
