package com.fenravo.oa.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class OutSettingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** J33: notification and location switches, about, then logging out to the login screen. */
    @Test
    public void switchesAboutAndLogout() throws Exception {
        AppSession.loginAs("zhangsan");
        OutSettingActivity settings = Robolectric.buildActivity(OutSettingActivity.class,
                new Intent(app, OutSettingActivity.class)).setup().get();
        CheckBox notify = (CheckBox) settings.findViewById(R.id.cb_msg_notification);
        boolean before = notify.isChecked();
        settings.findViewById(R.id.rl_msg_notification).performClick();
        assertEquals(!before, notify.isChecked());
        assertEquals(!before, PrefsUtil.get(settings, "notificationIsCheck", before));

        CheckBox location = (CheckBox) settings.findViewById(R.id.cb_location);
        boolean on = location.isChecked();
        settings.findViewById(R.id.rl_location).performClick();
        assertEquals(!on, location.isChecked());
        assertEquals(on ? 0 : 1, PrefsUtil.get(settings, "user_type", -1));
        settings.findViewById(R.id.rl_location).performClick();
        assertEquals(on ? 1 : 0, PrefsUtil.get(settings, "user_type", -1));

        settings.findViewById(R.id.tvAbout).performClick();
        assertEquals(SDAboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.logout(null);
        Wait.until(settings::isFinishing);
        assertEquals(SDLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefsUtil.get(settings, "access_token", ""));
    }
}
