package com.fenravo.im.chat.observer;

import android.content.Context;

import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.Observable;

/**
 * Tells the registered UnreadObservers the new unread count of a type for the logged-in user.
 */
public class UnreadNotifier extends Observable {

    private static final UnreadNotifier instance = new UnreadNotifier();

    public static UnreadNotifier getInstance() {
        return instance;
    }

    public void notifyUnread(Context context, int count, int type) {
        String userId = (String) PrefsUtil.get(context, "user_id", "");
        setChanged();
        notifyObservers(new UnreadEntity(type, count, userId));
    }
}
