/*
 * Tests the launcher against the stub backend's version table, which setUp empties so that each
 * test starts with no published version. With no version, the splash goes to welcome on first
 * start and to login after that. A signed-in user goes straight to the main screen. publish adds a
 * version row: versionCode 2 with minCode 0 shows an update dialog that can be cancelled.
 * versionCode 3 with minCode 1 hides cancel, downloads once and never moves on.
 */
package com.fenravo.oa.ui;

import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher: version check, update dialog, then welcome (first time) or login. */
@RunWith(RobolectricTestRunner.class)
public class SDSplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppSession.backend().store.table("version").clear();
    }

    /**
     * The apk link points at the stub server named by the oa.server system property, with the
     * version code as the last path segment.
     */
    static void publish(int versionCode, int minCode) throws Exception {
        AppSession.backend.store.insert("version", row("type", "1", "versionCode", versionCode,
                "versionName", "V" + versionCode + ".0", "description", "修复若干问题", "minCode", minCode,
                "urlLink", System.getProperty("oa.server") + "/api/version/apk/" + versionCode));
    }

    static Intent next(SDSplashActivity splash) throws Exception {
        final Intent[] next = new Intent[1];
        AppSession.waitFor(() -> {
            // Each poll advances the main looper two seconds, so navigation the splash posted with
            // a delay gets to run before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    static Dialog updateDialog() throws Exception {
        AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noUpdateOpensWelcomeFirstThenLogin() throws Exception {
        SDSplashActivity splash = Robolectric.buildActivity(SDSplashActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clearing is_first_start, as WelcomeActivity does after its pages, makes a second splash
        // skip the welcome pages.
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "is_first_start", false);
        SDSplashActivity again = Robolectric.buildActivity(SDSplashActivity.class).setup().get();
        assertEquals(SDLoginActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesStraightToTheMainScreen() throws Exception {
        AppSession.loginAs("zhangsan");
        SDSplashActivity splash = Robolectric.buildActivity(SDSplashActivity.class).setup().get();
        assertEquals(SDMainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void optionalUpdateDeclinedGoesOn() throws Exception {
        // versionCode 2 with minCode 0: an update exists, but the dialog keeps its cancel button
        // visible.
        publish(2, 0);
        SDSplashActivity splash = Robolectric.buildActivity(SDSplashActivity.class).setup().get();
        Dialog dialog = updateDialog();
        assertEquals("V2.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        View cancel = dialog.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        AppSession.click(cancel);
        assertEquals(WelcomeActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateDownloadsOnceAndStays() throws Exception {
        publish(3, 1);
        SDSplashActivity splash = Robolectric.buildActivity(SDSplashActivity.class).setup().get();
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        AppSession.click(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        // The apkDownload table records downloads by versionCode; this wait ends once the first
        // one is stored.
        AppSession.waitFor(() -> AppSession.backend.store.findAll("apkDownload", "versionCode", "3").size() == 1);
        // Sleeping and then draining the looper gives any second download request time to land, so
        // a count of exactly one proves the tap downloaded once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppSession.backend.store.findAll("apkDownload", "versionCode", "3").size());
        // Even after three more looper seconds no screen has started, so this update keeps the
        // user on the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
