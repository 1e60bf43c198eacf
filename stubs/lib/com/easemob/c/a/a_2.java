// Stand-in for the chat demo's SDK helper (com.easemob.c.a.a, renamed a_2): init, the signed-in user, logout, settings.
package com.easemob.c.a;

import android.content.Context;

import com.easemob.chat.AppContext;
import com.easemob.chat.g;

public class a_2 {
    private static a_2 instance;
    private final SettingsModel model = new SettingsModel();
    private String hxId;
    private String password;

    public a_2() {
        instance = this;
    }

    public static a_2 a() {
        return instance;
    }

    public SettingsModel b() {
        return model;
    }

    /** Initialises the chat service with the application context. */
    public void a(Context context) {
        AppContext.getInstance().setContext(context);
    }

    public void a(String hxId) {
        this.hxId = hxId;
    }

    public void b(String password) {
        this.password = password;
    }

    /** The signed-in user's chat id. */
    public String c() {
        return hxId;
    }

    /** Whether a user is signed in to the chat service. */
    public boolean h() {
        return g.b().a();
    }

    /** Signs out; the callback (if any) hears of it. */
    public void logout(com.easemob.a_2 callback) {
        g.b().logout();
        hxId = null;
        password = null;
        if (callback != null) {
            callback.a();
        }
    }
}
