/*
 * Tests the three welcome pages: the pager and the dot row each hold three children, and the
 * selected dot follows the current page. A left swipe on the middle page stays in the activity. A
 * left swipe on the last page starts login, finishes the welcome activity and clears
 * is_first_start.
 */
package com.fenravo.oa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.SDWelcomeViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run pages: three pages with their points; swiping past the last one opens login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Fakes a swipe by hand: down at 90% of the width, a move to 10% and up 100 ms after down, all
     * at mid-height. It then drains the looper so the page change and its listeners run.
     */
    static void swipeLeft(SDWelcomeViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float right = pager.getWidth() * 0.9f, left = pager.getWidth() * 0.1f, y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, left, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, left, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipingPastTheLastPageOpensLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        SDWelcomeViewPager pager = (SDWelcomeViewPager) welcome.findViewById(R.id.view_page);
        LinearLayout points = (LinearLayout) welcome.findViewById(R.id.ll_point_group);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, points.getChildCount());
        assertTrue(points.getChildAt(0).isSelected());

        // With smoothScroll false the pager jumps without animation, so the dot is already updated
        // when it is read.
        pager.setCurrentItem(1, false);
        assertTrue(points.getChildAt(1).isSelected());
        swipeLeft(pager);
        // A swipe from the middle page must not leave the activity.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        pager.setCurrentItem(2, false);
        swipeLeft(pager);
        assertEquals(SDLoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // the pages show the first time only
        assertEquals(false, PrefsUtil.get(welcome, "is_first_start", true));
    }
}
