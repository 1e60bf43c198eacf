package com.fenravo.im.chat.observer;

import com.fenravo.im.entity.UnreadEntity;

/**
 * Told the new unread count of a type.
 */
public interface UnreadListener {

    void onUnreadChanged(UnreadEntity entity);
}
