package com.fenravo.oa.util;

import java.util.Observable;

/**
 * In-process notices between screens.
 */
public class NotifyCenter {

    /**
     * One Observable for the whole app: screens register an Observer and get every notice (an
     * ObserverEntity) that another part publishes with notifyObservers.
     */
    public static class ObserverDispatcher extends Observable {

        private static final ObserverDispatcher INSTANCE = new ObserverDispatcher();

        public static ObserverDispatcher getInstance() {
            return INSTANCE;
        }

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    }
}
