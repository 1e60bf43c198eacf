package com.fenravo.im.connection;

import com.fenravo.im.server.ServerBinder;
import com.fenravo.oa.SDApplication;

/**
 * The app's way to the push connection: the binder of CoreServer that SDApplication holds once
 * the service is bound. Without it (not bound yet) calls do nothing.
 */
public class IMServiceProxy {

    private static final IMServiceProxy instance = new IMServiceProxy();

    public static IMServiceProxy getInstance() {
        return instance;
    }

    /** Sends a business push to the comma-separated accounts. */
    public void sendMessage(String to, String body) {
        ServerBinder binder = binder();
        if (binder != null) {
            binder.sendSinglePush(to, body);
        }
    }

    /** Logs in to the push server with the account and its plain password. */
    public void connect(String account, String password) {
        ServerBinder binder = binder();
        if (binder != null) {
            binder.connect(account, password);
        }
    }

    public void disconnect() {
        ServerBinder binder = binder();
        if (binder != null) {
            binder.closeConnection();
        }
    }

    static ServerBinder binder() {
        SDApplication app = SDApplication.getInstance();
        return app == null ? null : app.coreServiceBinder;
    }
}
