package com.fenravo.im.chat.observer;

import java.util.Observable;

/**
 * Tells the registered GroupObservers the id of a group whose voice meeting was finished.
 */
public class VoiceMeetingManager extends Observable {

    private static final VoiceMeetingManager instance = new VoiceMeetingManager();

    public static VoiceMeetingManager getInstance() {
        return instance;
    }

    public void notifyGroupUpdated(String groupId) {
        setChanged();
        notifyObservers(groupId);
    }
}
