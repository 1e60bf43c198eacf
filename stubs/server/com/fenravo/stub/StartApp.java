// The start command (README): starts the backend and push stand-ins and has Robolectric launch the app
// as Android would - the Application named in the manifest, then the launcher activity its intent
// filter names - and walks splash -> welcome -> login (a seeded user) -> main screen, printing what
// each screen shows and saving a screenshot of each to target/screens/. Run with
// mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package com.fenravo.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravo.im.server.CoreServer;
import com.fenravo.oa.SDApplication;
import com.fenravo.stub.backend.BackendServer;
import com.fenravo.stub.push.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static final String COMPANY = "fenravo", ACCOUNT = "zhangsan", PASSWORD = "123456";

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty("oa.server", backend.start());
        Map<String, String> accounts = new HashMap<String, String>();
        for (Map<String, Object> user : backend.store.table("user")) {
            accounts.put(String.valueOf(user.get("hxAccount")), String.valueOf(user.get("_password")));
        }
        PushServer push = new PushServer(accounts).start();
        System.setProperty("oa.push", push.getAddress());
        System.out.println("backend stand-in: " + System.getProperty("oa.server") + ", push stand-in: " + push.getAddress());
        SDApplication app = (SDApplication) RuntimeEnvironment.getApplication();
        System.out.println("application (from the manifest): " + app.getClass().getName());
        // the push service binds as on a device: Robolectric hands the bound service's binder over
        CoreServer service = Robolectric.buildService(CoreServer.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreServer.class),
                service.onBind(new Intent(app, CoreServer.class)));
        idle();
        // If the bind did not deliver a binder while the looper ran, initServer is called and the
        // looper run again so coreServiceBinder can be set.
        if (app.coreServiceBinder == null) {
            app.initServer();
            idle();
        }

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first activity answering MAIN/LAUNCHER for this package; an empty result makes
        // get(0) throw.
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("launcher activity (from the manifest's intent filter): " + launcher);
        launch.setClassName(RuntimeEnvironment.getApplication(), launcher);

        Activity splash = open(Class.forName(launcher).asSubclass(Activity.class), launch, "1-splash");
        Activity welcome = open(next(splash), "2-welcome");
        ViewGroup pager = (ViewGroup) find(welcome, "view_page");
        for (int page = 1; page < 3; page++) {
            pager.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(pager, page, false);
            idle();
            show(welcome, "2-welcome-page" + (page + 1));
        }
        swipeLeft(pager);
        Activity login = open(next(welcome), "3-login");
        type(login, "et_companyAccount", COMPANY);
        type(login, "et_account", ACCOUNT);
        type(login, "et_pwd", PASSWORD);
        show(login, "3-login-filled");
        find(login, "ll_login").performClick();
        Activity main = open(next(login), "4-main");
        for (int tab = 1; tab < 5; tab++) {
            ViewGroup bar = (ViewGroup) find(main, "main_tab_bar");
            // Tabs past the bar's last child are skipped, so a bar of 3 children yields only the
            // tab2 and tab3 screenshots.
            if (tab < bar.getChildCount()) {
                bar.getChildAt(tab).performClick();
                idle();
                show(main, "4-main-tab" + (tab + 1));
            }
        }
        long end = System.currentTimeMillis() + 5000;
        while (!push.isOnline("fenravo_" + ACCOUNT) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        System.out.println("push connection of " + ACCOUNT + ": " + (push.isOnline("fenravo_" + ACCOUNT) ? "online" : "offline"));
        push.stop();
        backend.stop();
    }

    static Activity open(Intent intent, String name) throws Exception {
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent, name);
    }

    static Activity open(Class<? extends Activity> type, Intent intent, String name) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        show(activity, name);
        return activity;
    }

    /** Runs the main looper (the splash waits 2 s; HTTP replies arrive there) until a screen is started. */
    static Intent next(Activity from) throws Exception {
        // The 30 s limit is wall time, but each round moves the main looper's clock 200 ms, so the
        // splash's 2 s delay passes in about 10 rounds.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    static void type(Activity activity, String idName, String text) {
        ((EditText) find(activity, idName)).setText(text);
    }

    static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pager.getWidth() * 0.1f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        idle();
    }

    /** Prints the visible texts of the screen and saves its picture. */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ": " + texts);
        // A window that was never laid out has width 0, and createBitmap rejects a 0 size, so it
        // is laid out at 480x800 first.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            boolean secret = (text.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
            if (shown != null && shown.length() > 0) {
                // An empty field is listed as its hint in brackets, and a password field as
                // "******" instead of its text.
                texts.add(text.getText().length() == 0 ? "(" + shown + ")" : secret ? "******" : shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
