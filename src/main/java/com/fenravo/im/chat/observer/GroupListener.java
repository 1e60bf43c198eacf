package com.fenravo.im.chat.observer;

/**
 * Told the id of a group whose voice meeting changed (e.g. was finished).
 */
public interface GroupListener {

    void onGroupUpdated(String groupId);
}
