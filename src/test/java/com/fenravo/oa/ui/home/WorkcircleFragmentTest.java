/*
 * Seeds three unread counters for the logged-in user, opens the main screen's third tab, and
 * checks the approvals badge, the approvals dialog and the rows that start other screens. The
 * counters are written before SDMainActivity is built, and the badge is checked straight after
 * setup with no refresh. The dialog click then clears one kind through the same UnreadDao the test
 * reads back.
 */
package com.fenravo.oa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The work tab: the approvals row shows the unread approval total; its menu shows each kind's count
 * and opens that kind's list, clearing its count and lowering the total; the other rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class WorkcircleFragmentTest {

    @Test
    public void approvalsMenuAndWorkScreens() throws Exception {
        AppSession.loginAs("zhangsan");
        UnreadDao unread = new UnreadDao(RuntimeEnvironment.getApplication());
        // The counters are keyed by the session's userId, the same one the main screen is opened
        // under.
        String userId = AppSession.login.get("userId");
        // Kind 29 holds the approvals total (5), and kinds 30 and 31 hold the per-kind counts (2
        // and 3) that add up to it. The badge shows the kind 29 value.
        unread.saveUnread(new UnreadEntity(29, 5, userId));
        unread.saveUnread(new UnreadEntity(30, 2, userId));
        unread.saveUnread(new UnreadEntity(31, 3, userId));
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        // openTab is the helper in SDMainActivityTest; index 2 is the work tab.
        WorkcircleFragment fragment = (WorkcircleFragment) SDMainActivityTest.openTab(main, 2);
        View view = fragment.getView();
        assertEquals("5", ((TextView) view.findViewById(R.id.home_work_approval_count)).getText().toString());

        view.findViewById(R.id.home_work_approvals).performClick();
        // getLatestDialog returns the last dialog shown, which is the one the approvals click
        // opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        LinearLayout items = menu.findViewById(R.id.ll_content);
        // Five rows; the child at index 1 is the kind with count 3, that is kind 31.
        assertEquals(5, items.getChildCount());
        assertEquals("3", ((TextView) items.getChildAt(1).findViewById(R.id.tv_red_icon)).getText().toString());
        // The click starts ApprovalLeaveActivity, sets kind 31 to 0 and takes its 3 off the total:
        // 5 - 3 = 2.
        items.getChildAt(1).performClick();
        assertEquals(ApprovalLeaveActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, unread.getUnreadCount(31));
        assertEquals(2, unread.getUnreadCount(29));

        // The circles row and the tasks row each start one activity, read from the queue in click
        // order.
        view.findViewById(R.id.home_work_circles).performClick();
        assertEquals("com.fenravo.oa.ui.workcircle.WorkcircleListActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.home_work_tasks).performClick();
        assertEquals(WorkTaskActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
