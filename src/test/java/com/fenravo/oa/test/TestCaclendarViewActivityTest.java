/*
 * Robolectric test that opens TestCaclendarViewActivity. It checks that calendar_view is a visible
 * SDCalendarView, and that after the main looper runs its pending work the view is laid out with a
 * non-zero height.
 */
package com.fenravo.oa.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.calendarview.SDCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TestCaclendarViewActivityTest {

    @Test
    public void showsTheCalendar() {
        TestCaclendarViewActivity activity = Robolectric.setupActivity(TestCaclendarViewActivity.class);
        View view = activity.findViewById(R.id.calendar_view);
        assertTrue(view instanceof SDCalendarView);
        assertEquals(View.VISIBLE, view.getVisibility());
        // Runs the tasks queued on the main looper; the test expects the view to have been
        // measured after that.
        ShadowLooper.idleMainLooper();
        assertTrue(view.getHeight() > 0);
    }
}
