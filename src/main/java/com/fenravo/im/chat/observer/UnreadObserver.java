package com.fenravo.im.chat.observer;

import com.fenravo.im.entity.UnreadEntity;

import java.util.Observable;
import java.util.Observer;

/**
 * Passes UnreadNotifier's changes to a listener.
 */
public class UnreadObserver implements Observer {

    private final UnreadListener listener;

    public UnreadObserver(UnreadListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(Observable observable, Object data) {
        listener.onUnreadChanged((UnreadEntity) data);
    }
}
