package com.fenravo.im.chat.observer;

import java.util.Observable;
import java.util.Observer;

/**
 * Passes VoiceMeetingManager's group changes to a listener.
 */
public class GroupObserver implements Observer {

    private final GroupListener listener;

    public GroupObserver(GroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(Observable observable, Object data) {
        listener.onGroupUpdated((String) data);
    }
}
