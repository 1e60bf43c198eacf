package com.fenravo.oa;

import android.app.Application;

import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.stub.backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Test support: the backend stand-in on 127.0.0.1 (one per test JVM sandbox) with the app's server
 * setting pointed at it, and a signed-in seeded user, stored in the preferences and the address book
 * as the login screen stores them. Seeded company "fenravo"; users zhangsan, lisi, wangwu, password 123456.
 */
public final class AppSession {

    public static BackendServer backend;
    public static Map<String, String> login;

    private AppSession() {
    }

    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("oa.server", backend.start());
        }
        return backend;
    }

    /** Signs the account in against the backend stand-in and keeps the session in the preferences. */
    public static Map<String, String> loginAs(String account) throws Exception {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        String base = System.getProperty("oa.server") + "/api/";
        login = new Gson().fromJson(get(base + "login_vc10/fenravo/" + account + "/"
                + CryptoUtil.encrypt("123456") + "/48", null), new TypeToken<Map<String, String>>() {
        }.getType());
        PrefsUtil.put(app, "access_token", login.get("token"));
        PrefsUtil.put(app, "user_id", login.get("userId"));
        PrefsUtil.put(app, "user_type", Integer.parseInt(login.get("userType")));
        PrefsUtil.put(app, "hx_name", login.get("hxUser"));
        PrefsUtil.put(app, "user_name", account);
        PrefsUtil.put(app, "company_account", "fenravo");
        PrefsUtil.put(app, "company_id", login.get("companyId"));
        PrefsUtil.put(app, "company_name", login.get("companyName"));
        PrefsUtil.put(app, "annexWay", Integer.parseInt(login.get("annexWay")));
        PrefsUtil.put(app, "login", true);
        SDContactInfo contacts = new Gson().fromJson(get(base + "contact/list/fenravo", login.get("token")),
                SDContactInfo.class);
        new SDUserDao(app).saveContactInfo(app, contacts);
        return login;
    }

    static String get(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
