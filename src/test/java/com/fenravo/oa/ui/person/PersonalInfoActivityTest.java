/*
 * Robolectric test that logs in, opens the personal info screen for user id 2 passed as an intent
 * extra, and checks the shown name. It then taps the phone button and checks the dial intent and
 * its tel number. The login comes before the activity is built, so the session is already in place
 * when the screen loads.
 */
package com.fenravo.oa.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A colleague's card as the address book opens it: name shown, the phone button opens the dialer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class PersonalInfoActivityTest {

    @Test
    public void colleagueCardShowsNameAndDials() throws Exception {
        AppSession.loginAs("zhangsan");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                        .putExtra(SDPersonalAlterActivity.EXTRA_USER_ID, 2)).setup().get();
        assertEquals("李四", ((TextView) activity.findViewById(R.id.info_userName)).getText().toString());

        activity.findViewById(R.id.send_phone).performClick();
        // Robolectric does not really leave the screen on the click. The intent that the click
        // started is read back from the activity's shadow instead.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
