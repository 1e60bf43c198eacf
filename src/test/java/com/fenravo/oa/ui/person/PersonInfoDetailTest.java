/*
 * One test seeds a leave request and two orders that involve the user. It follows the avatar on
 * the user's own task into the personal page, checks that page's work list and opens one item. It
 * then switches the popup filter between all items and shares, paging through twelve shares.
 * Finally it opens the list of items that @-mention the user. Rows go straight into the shared
 * stub store and screens load them asynchronously, so counts are polled.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.rows;
import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.msg.SDAtMeInWorkActivity;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveDetailActivity;
import com.fenravo.oa.ui.workcircle.OrderActivity;
import com.fenravo.oa.ui.workcircle.OrderDetailActivity;
import com.fenravo.stub.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class PersonInfoDetailTest {

    /**
     * My work items on my page, a tap opens one; my shares page on after switching tabs; the "@"
     * link lists the items naming me.
     */
    @Test
    public void myWorkItemsAndTheOnesNamingMe() throws Exception {
        // loginAs returns the login map; its userId string is parsed to Long where the seeded rows
        // need numbers.
        String me = AppSession.loginAs("zhangsan").get("userId");
        Store store = AppSession.backend.store;
        // Leave 901 is applied by this user and lists the user in _atuids, so it appears both on
        // the user's page and in the mention list.
        store.insert("leave", row("taskId", 901, "applyUserId", Long.parseLong(me), "userName", "张三", "title", "请假一天",
                "createTime", 1764579600000L, "approvalStatus", 1, "approvalUserId", 2L, "_approvers", ",2,",
                "_atuids", Arrays.asList(me)));
        store.insert("order", row("id", 902, "uid", Long.parseLong(me), "username", "张三", "title", "整理合同",
                "createtime", "2026-12-02 09:00:00", "state", "执行中", "_readers", "," + me + ","));
        // Order 903 belongs to user 3 but mentions this user through _atuids, so it shows up only
        // in the mention list.
        store.insert("order", row("id", 903, "uid", 3L, "username", "王五", "title", "请张三看看",
                "createtime", "2026-12-03 09:00:00", "_atuids", Arrays.asList(me)));

        // The avatar on my task in the task list opens my page.
        OrderActivity tasks = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The task list shows a single row, and its avatar must lead to this user's page.
        waitFor(() -> rows(tasks.listView) == 1);
        tasks.listView.getAdapter().getView(tasks.listView.getHeaderViewsCount(), null, tasks.listView)
                .findViewById(R.id.iv_header_img).performClick();
        Intent mine = shadowOf(tasks).getNextStartedActivity();
        assertEquals(SDPersonInfoDetailActivity.class.getName(), mine.getComponent().getClassName());
        // userIdExtra is an int extra, so it is turned into a string to compare with the login's
        // id.
        assertEquals(me, String.valueOf(mine.getIntExtra(SDPersonInfoDetailActivity.userIdExtra, 0)));
        SDPersonInfoDetailActivity page = Robolectric.buildActivity(SDPersonInfoDetailActivity.class, mine).setup().get();
        waitFor(() -> rows(page.listView) == 2);
        // Row 1 of the page is leave 901, as the approval_id of the opened intent shows.
        page.listView.performItemClick(null, page.listView.getHeaderViewsCount() + 1, 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ApprovalLeaveDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(901L, opened.getLongExtra("approval_id", 0));

        // Twelve shares: the share tab shows ten; back on it after the other tab, load more brings the rest.
        for (int i = 1; i <= 12; i++) {
            store.insert("share", row("shareId", 910 + i, "uid", me, "userName", "张三", "content", "分享" + i,
                    "createTime", "2026-12-01 09:00:00", "fromWhere", "Android", "shareType", 0, "bid", "-1",
                    "positions", "", "annex", new ArrayList<>()));
        }
        // layAll opens a popup window whose layshare item filters the page to shares.
        page.findViewById(R.id.layAll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layshare).performClick();
        waitFor(() -> rows(page.listView) == 10);
        page.findViewById(R.id.layAll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layall).performClick();
        // Switching back to all items shows the two work rows at once, without waiting.
        assertEquals(2, rows(page.listView));
        page.findViewById(R.id.layAll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layshare).performClick();
        ListAdapter shown = page.listView.getAdapter();
        // The last adapter position is the load-more footer; clicking it fetches the remaining two
        // shares.
        shown.getView(shown.getCount() - 1, null, page.listView).performClick(); // the footer, "查看更多"
        waitFor(() -> rows(page.listView) == 12);

        page.findViewById(R.id.layRelateMe).performClick();
        Intent atMe = shadowOf(page).getNextStartedActivity();
        SDAtMeInWorkActivity list = Robolectric.buildActivity(SDAtMeInWorkActivity.class, atMe).setup().get();
        // Two rows appear: the leave and order 903, both of which mention the user; row 0 opens
        // order 903.
        waitFor(() -> rows(list.listView) == 2);
        assertTrue(CrmDetails.row(list.listView, "请假一天").contains("2025-1"));
        list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
        assertEquals(903L, shadowOf(list).getNextStartedActivity().getLongExtra("order_id", 0));
    }
}
