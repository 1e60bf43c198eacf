/*
 * Tests attendance sign-in and the day list. signIn() sets the address through a system property,
 * starts the sign screen and waits for the location field. It then picks a status level through a
 * faked chooser result, adds a remark and sends. The @After method clears all four location
 * properties, because system properties outlive each test. One test sets a location type that
 * fails the fix; the other signs in twice, checks the stored rows and opens the second record
 * read-only from the attendance list.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.view.TextAndEditView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class AttendanceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Sign in where the location stand-in puts me, at the level picked, with a remark. */
    private void signIn(String addr, int level, String remark) throws Exception {
        // The property is set before the screen is built so the address it reports is this one.
        System.setProperty("location.addr", addr);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, new Intent(app, SignActivity.class))
                .setup().get();
        TextAndEditView location = (TextAndEditView) sign.findViewById(R.id.tad_location);
        // The location arrives asynchronously, and sending before it is filled would store an
        // empty address.
        waitFor(() -> location.getContent().length() > 0);
        sign.findViewById(R.id.tad_status).performClick();
        // The status field opens a chooser for a result; the test answers it with the level under
        // "result_data".
        Intent chooser = shadowOf(sign).getNextStartedActivityForResult().intent;
        shadowOf(sign).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("result_data", level));
        ((TextAndEditView) sign.findViewById(R.id.tad_remark)).setValue(remark);
        sign.rightView.getChildAt(0).performClick();
        waitFor(sign::isFinishing);
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The location stand-in's setting is JVM-wide: back to its defaults. */
    @After
    public void defaultLocation() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
        System.clearProperty("location.addr");
        System.clearProperty("location.type");
    }

    /** A failed fix ends the locating dialog and leaves the address empty. */
    @Test
    public void failedFixEndsTheLocatingDialog() throws Exception {
        AppSession.loginAs("zhangsan");
        System.setProperty("location.type", "167");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, new Intent(app, SignActivity.class))
                .setup().get();
        // The locating dialog must close after the failed fix, or the wait fails.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextAndEditView) sign.findViewById(R.id.tad_location)).getContent());
    }

    @Test
    public void signInTwiceThenSeeTheDayAndOneRecord() throws Exception {
        AppSession.loginAs("zhangsan");
        signIn("北京市东城区东长安街", 0, "早到");
        signIn("北京市海淀区中关村大街", 2, "拜访客户");
        List<Map<String, Object>> stored = AppSession.backend.store.table("attendance");
        assertEquals(2, stored.size());
        // The chooser result 2 is expected to be stored as the string "3".
        assertEquals("3", stored.get(1).get("level"));
        assertEquals(AppSession.login.get("userId"), stored.get(1).get("userid"));

        // Today's records of me (the spinner's first entry).
        AttendanceActivity days = SDMainActivityTest.fromTab(4, R.id.ll_attendance);
        ListView list = days.listView;
        // The wait checks both the list's adapter and the activity's adapter, which holds today's
        // two records.
        waitFor(() -> list.getAdapter() != null && days.adapter.getCount() == 2);

        // One record, read-only.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent one = shadowOf(days).getNextStartedActivity();
        SignActivity record = Robolectric.buildActivity(SignActivity.class, one).setup().get();
        assertEquals("北京市海淀区中关村大街", ((TextAndEditView) record.findViewById(R.id.tad_location)).getContent());
        assertEquals("外勤", ((TextAndEditView) record.findViewById(R.id.tad_status)).getContent());
        assertEquals("拜访客户", ((TextAndEditView) record.findViewById(R.id.tad_remark)).getContent());
        // A record opened from the list is read-only, so no action buttons are added to the title
        // bar.
        assertEquals(0, record.rightView.getChildCount());
    }
}
