/*
 * Robolectric tests for the two approver screens. Each test starts the contact picker, feeds a
 * picked list back as an activity result, then polls until the stub backend's defaultApproval row
 * and the local prefs hold the choice. The After hook empties that table in the in-memory store,
 * which is shared through AppSession. Without it, a row written by one test would be seen by the
 * other.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.stub.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class DefaultApproverTest {

    /**
     * The Robolectric application context, used to build explicit intents and the local user DAO.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void forgetApprovals() {
        // Clears the whole table rather than just this user's row, so each test starts with no
        // stored approvers.
        AppSession.backend.store.table("defaultApproval").clear();
    }

    /** My default reviewer, picked with the contact picker and stored on the server and locally. */
    @Test
    public void setMyReviewer() throws Exception {
        // Logging in fills AppSession.login, whose userId is later used to find the stored
        // approval row.
        AppSession.loginAs("zhangsan");
        // The approveType extra names the key the screen writes: the same string is the prefs key
        // and the store column asserted at the end.
        SDSetApproveActivity screen = Robolectric.buildActivity(SDSetApproveActivity.class,
                new Intent(app, SDSetApproveActivity.class).putExtra("approveType", "reportApprovals")).setup().get();
        // Tapping the leader row starts the picker for a result. The shadow records the intent
        // instead of launching it, so the test plays the picker itself.
        screen.findViewById(R.id.rl_setting_leader).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("设置批阅人", pick.getStringExtra("title"));
        ArrayList<SDUserEntity> picked = new ArrayList<>();
        picked.add(new SDUserDao(app).getUserById("2"));
        // Delivers RESULT_OK with user "2" under selected_data, as the picker would, so the
        // screen's onActivityResult path runs.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_data", picked));
        TextView name = (TextView) screen.findViewById(R.id.tv_name);
        // The name changes only after the asynchronous save, so it is polled rather than asserted
        // at once.
        waitFor(() -> "李四".equals(name.getText().toString()));
        assertEquals("2", PrefsUtil.get(screen, "reportApprovals", ""));
        Map<String, Object> stored = AppSession.backend.store.find("defaultApproval", "userId",
                AppSession.login.get("userId"));
        assertEquals("2", stored.get("reportApprovals"));
    }

    /**
     * Builds a fresh view for the row from the adapter (null convertView) and reads tv_name, so it
     * reflects adapter data rather than what is laid out on screen.
     */
    private static String name(GridView grid, int row) {
        return ((TextView) grid.getAdapter().getView(row, null, grid).findViewById(R.id.tv_name)).getText().toString();
    }

    /** The ordered task approvers: the server's list, a new pick, then one removed in delete mode. */
    @Test
    public void orderTaskApprovers() throws Exception {
        AppSession.loginAs("zhangsan");
        // The test keeps the returned map and polls it later, so it relies on the backend updating
        // this same row in place.
        Map<String, Object> stored = AppSession.backend.store.insert("defaultApproval",
                Store.row("userId", AppSession.login.get("userId"), "orderApprovals", "[2,3]"));
        SetTaskApproveActivity screen = Robolectric.buildActivity(SetTaskApproveActivity.class,
                new Intent(app, SetTaskApproveActivity.class)).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        // Waits for the two approvers from the server list; row 1 is user 3, matching the order
        // "[2,3]".
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals("王五", name(grid, 1));

        // The first right-bar child opens the picker; its init_select_contact extra must carry the
        // two current approvers so they start selected.
        screen.rightView.getChildAt(0).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(2, ((List<?>) pick.getSerializableExtra("init_select_contact")).size());
        ArrayList<SDUserEntity> picked = new ArrayList<>();
        // The pick order matters: user 3 then user 2 must be saved as "[3,2]" and show user 3 in
        // row 0.
        picked.add(new SDUserDao(app).getUserById("3"));
        picked.add(new SDUserDao(app).getUserById("2"));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_data", picked));
        waitFor(() -> "[3,2]".equals(stored.get("orderApprovals")) && "王五".equals(name(grid, 0)));

        // A long click on item 0 puts the grid into delete mode; the delete icon on a freshly
        // built view of row 0 then removes user 3.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete_icon).performClick();
        // In delete mode the same right-bar button confirms, and the remaining "[2]" must reach
        // both the server row and prefs.
        screen.rightView.getChildAt(0).performClick(); // 完成
        waitFor(() -> "[2]".equals(stored.get("orderApprovals"))
                && "[2]".equals(PrefsUtil.get(screen, "orderApprovals", "")));
        assertEquals(1, grid.getAdapter().getCount());
    }
}
