package com.fenravo.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.im.server.CoreServer;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.ui.home.OutMainAcitity;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.stub.backend.BackendServer;
import com.fenravo.stub.push.PushServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test support: the backend and push stand-ins on 127.0.0.1 (one each per test JVM; the backend's data is seeded afresh for each test) with the
 * app's server settings pointed at them, the push service bound as Android binds it, and a seeded
 * user signed in through the real login screen. Seeded company "fenravo"; users zhangsan, lisi,
 * wangwu, password 123456.
 */
public final class AppSession {

    public static BackendServer backend;
    private static Object backendApp;
    public static PushServer push;
    public static Map<String, String> login;
    /** The main screen the last login opened: SDMainActivity, or OutMainAcitity for outside users. */
    public static String mainScreen;
    /** The bound push service; the one of an earlier test's application is destroyed first. */
    static ServiceController<CoreServer> pushService;

    private AppSession() {
    }

    /** The backend; each test (each application Robolectric makes) starts from its seeded data. */
    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("oa.server", backend.start());
        } else if (backendApp != RuntimeEnvironment.getApplication()) {
            backend.store.reset();
        }
        backendApp = RuntimeEnvironment.getApplication();
        return backend;
    }

    /** The push stand-in, knowing the backend's users (hx account -> password). */
    public static synchronized PushServer push() throws Exception {
        if (push == null) {
            Map<String, String> accounts = new HashMap<String, String>();
            for (Map<String, Object> user : backend().store.table("user")) {
                if (user.get("_password") != null) {
                    accounts.put(String.valueOf(user.get("hxAccount")), String.valueOf(user.get("_password")));
                }
            }
            push = new PushServer(accounts).start();
            System.setProperty("oa.push", push.getAddress());
        }
        return push;
    }

    /** Binds the app's CoreServer as Android would, so that app.coreServiceBinder is set. */
    public static SDApplication bindPushService() {
        SDApplication app = (SDApplication) RuntimeEnvironment.getApplication();
        if (app.coreServiceBinder == null) {
            if (pushService != null) {
                pushService.destroy();
            }
            pushService = Robolectric.buildService(CoreServer.class).create();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreServer.class),
                    pushService.get().onBind(new Intent(app, CoreServer.class)));
            shadowOf(Looper.getMainLooper()).idle();
            if (app.coreServiceBinder == null) {
                app.initServer();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return app;
    }

    /**
     * Logs the account in through the login screen (company, account, password, click) and waits
     * until it opens the main screen. Returns the session as the login reply gave it.
     */
    public static Map<String, String> loginAs(String account) throws Exception {
        backend();
        push();
        SDApplication app = bindPushService();
        ActivityController<SDLoginActivity> controller = Robolectric.buildActivity(SDLoginActivity.class).setup();
        final SDLoginActivity screen = controller.get();
        type(screen, R.id.et_companyAccount, "fenravo");
        type(screen, R.id.et_account, account);
        type(screen, R.id.et_pwd, "123456");
        screen.findViewById(R.id.ll_login).performClick();
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(screen).getNextStartedActivity();
                return next[0] != null;
            }
        });
        String target = next[0].getComponent().getClassName();
        if (!target.equals(SDMainActivity.class.getName()) && !target.equals(OutMainAcitity.class.getName())) {
            throw new AssertionError("login opened " + target);
        }
        mainScreen = target;
        controller.pause().stop().destroy();
        login = new HashMap<String, String>();
        login.put("status", "200");
        login.put("token", String.valueOf(PrefsUtil.get(app, "access_token", "")));
        login.put("userId", String.valueOf(PrefsUtil.get(app, "user_id", "")));
        login.put("companyId", String.valueOf(PrefsUtil.get(app, "company_id", "")));
        login.put("companyName", String.valueOf(PrefsUtil.get(app, "company_name", "")));
        login.put("userType", String.valueOf(PrefsUtil.get(app, "user_type", 0)));
        login.put("hxUser", String.valueOf(PrefsUtil.get(app, "hx_name", "")));
        login.put("annexWay", String.valueOf(PrefsUtil.get(app, "annexWay", 0)));
        return login;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive there), at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The data rows of a list (its header and footer views not counted). */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Clicks a view of a screen. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The views of the given type under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
