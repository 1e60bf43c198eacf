/*
 * Tests the settings screens against the stub backend. Switch rows must flip a checkbox and write
 * prefs, and navigation rows are checked by the class of the next started activity. Also covered
 * are the version check with its toast and update dialog, clearing the cache, and logout. The
 * version tests clear the version table in the shared store so a newer-version row cannot leak
 * into other tests. Toasts, dialogs and server replies arrive asynchronously and are polled with
 * waitFor.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.view.dialog.UpdateDialog;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenravo.stub.backend.Store.row;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class OutSettingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Notification and location switches, about, then logging out to the login screen. */
    @Test
    public void switchesAboutAndLogout() throws Exception {
        AppSession.loginAs("zhangsan");
        OutSettingActivity settings = Robolectric.buildActivity(OutSettingActivity.class,
                new Intent(app, OutSettingActivity.class)).setup().get();
        CheckBox notify = (CheckBox) settings.findViewById(R.id.cb_msg_notification);
        // The test reads the current state instead of assuming a default, so it passes whatever
        // prefs earlier tests left.
        boolean before = notify.isChecked();
        settings.findViewById(R.id.rl_msg_notification).performClick();
        assertEquals(!before, notify.isChecked());
        // The pref's default is the old state, so if nothing were written the read would equal
        // before and fail.
        assertEquals(!before, PrefsUtil.get(settings, "notificationIsCheck", before));
        // A second, fresh activity proves the checkbox state is restored from prefs, not just kept
        // in the first view.
        OutSettingActivity again = Robolectric.buildActivity(OutSettingActivity.class,
                new Intent(app, OutSettingActivity.class)).setup().get();
        assertEquals(!before, ((CheckBox) again.findViewById(R.id.cb_msg_notification)).isChecked());

        CheckBox location = (CheckBox) settings.findViewById(R.id.cb_location);
        boolean on = location.isChecked();
        settings.findViewById(R.id.rl_location).performClick();
        assertEquals(!on, location.isChecked());
        // A checked location box stores 1 and an unchecked one 0. For example, with on true the
        // first click unchecks it and writes 0, and the second writes 1 again.
        assertEquals(on ? 0 : 1, PrefsUtil.get(settings, "user_type", -1));
        settings.findViewById(R.id.rl_location).performClick();
        assertEquals(on ? 1 : 0, PrefsUtil.get(settings, "user_type", -1));

        settings.findViewById(R.id.tvAbout).performClick();
        // getNextStartedActivity consumes the recorded intent, so the logout check below sees the
        // login screen and not the about screen.
        assertEquals(SDAboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Calls the click handler directly with a null view; the screen must finish, start the
        // login screen and empty access_token.
        settings.logout(null);
        waitFor(settings::isFinishing);
        assertEquals(SDLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefsUtil.get(settings, "access_token", ""));
    }

    /** No newer version says so; a newer one offers the update, and a failed download offers it again. */
    @Test
    public void checkUpdate() throws Exception {
        AppSession.loginAs("zhangsan");
        // With no version rows the check must report the app is already up to date.
        AppSession.backend.store.table("version").clear();
        OutSettingActivity settings = Robolectric.buildActivity(OutSettingActivity.class,
                new Intent(app, OutSettingActivity.class)).setup().get();
        settings.findViewById(R.id.tv_setting_new_version_introduce).performClick();
        waitFor(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        // versionCode 9999 is above the app's own code, so the check offers the update dialog.
        AppSession.backend.store.insert("version", row("type", "1", "versionCode", 9999, "versionName", "V9.9",
                "description", "新版本", "minCode", 1, "urlLink", "http://127.0.0.1:1/apk"));
        settings.findViewById(R.id.tv_setting_new_version_introduce).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok);
        ok.performClick();
        // The OK button hides at once when the download starts and must reappear after the
        // download fails.
        assertEquals(View.GONE, ok.getVisibility());
        waitFor(() -> ok.getVisibility() == View.VISIBLE);
        // The version table is cleared again so later tests see no newer version.
        AppSession.backend.store.table("version").clear();
    }

    /** The personal tab's settings: its rows, the version check, clearing the cache, logging out. */
    @Test
    public void settingsScreen() throws Exception {
        AppSession.loginAs("zhangsan");
        AppSession.backend.store.table("version").clear();
        SettingsActivitiy settings = Robolectric.buildActivity(SettingsActivitiy.class,
                new Intent(app, SettingsActivitiy.class)).setup().get();
        // Each pair maps a row id to the activity class its tap must start; the loop consumes one
        // started intent per row.
        Object[][] rows = {{R.id.tv_settings_notify, OutSettingActivity.class},
                {R.id.tv_settings_report_approver, SDSetApproveActivity.class},
                {R.id.tv_settings_task_approvers, SetTaskApproveActivity.class},
                {R.id.tv_settings_password, SDPersonAlterPswActivity.class},
                {R.id.tv_settings_download, SDPersonLoadingAddressActivity.class}};
        for (Object[] r : rows) {
            settings.findViewById((Integer) r[0]).performClick();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
        }
        settings.findViewById(R.id.tv_settings_version).performClick();
        waitFor(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the cache asks for confirmation in an AlertDialog; the test presses its
        // positive button.
        settings.findViewById(R.id.tv_settings_clear_cache).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE)
                .performClick();

        // Logout here goes through a custom dialog's tv_confirm. is_login is read with default
        // true, so false proves it was written.
        settings.findViewById(R.id.tv_settings_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(settings::isFinishing);
        assertEquals(SDLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, PrefsUtil.get(settings, "is_login", true));
    }
}
