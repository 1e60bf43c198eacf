/*
 * Fills the stub backend's leave, cost, report, order and reply tables before each test and
 * empties them after, so every list below sees exactly these rows. Screens are opened through
 * openWorkTask, which taps a labelled row on WorkTaskActivity and returns the Intent it started,
 * or from the profile page's reply row. Each list fills in later and is awaited with
 * AppSession.waitFor. The tests then check item order, labels, and the ids the next detail screen
 * receives, and fragment() finds a pending tab's fragment by class.
 */
package com.fenravo.oa.ui.msg;

import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDMySendWorkEntity;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.home.WorkTaskActivity;
import com.fenravo.oa.ui.person.SDPersonInfoDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalCostDetailActitivty;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveDetailActivity;
import com.fenravo.oa.ui.workcircle.DailyDetailActivity;
import com.fenravo.oa.ui.workcircle.OrderDetailActivity;
import com.fenravo.stub.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What I applied for, what waits for me (reports, tasks, approvals), replies to my work (from my page's
 * reply link) and replies that mention me, each opening its item; the work tab's 工作任务 rows open
 * these screens. zhangsan is user 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class WorkItemsTest {

    /**
     * The backend store shared with the app; set in setUp and used by clearTables.
     */
    Store store;

    @Before
    public void setUp() throws Exception {
        AppSession.loginAs("zhangsan");
        store = AppSession.backend.store;
        // clearTables also runs here, so rows left by an earlier test do not reach the counts.
        clearTables();
        // leave/cost rows as holiday/save and purchase/save keep them (taskId, applicant, approver, state)
        store.insert("leave", row("taskId", 1, "applyUserId", 1L, "userName", "张三", "title", "年假申请",
                "createTime", 1457000000000L, "approvalUserId", "2", "approvalUserName", "李四", "approvalStatus", 1, "cc", new ArrayList<>()));
        // Both taskId 1 rows are zhangsan's own applications waiting on user 2. Leave createTime
        // is a long in milliseconds; cost createTime is a text date.
        store.insert("cost", row("taskId", 1, "applyUserId", 1L, "userName", "张三", "title", "差旅报销",
                "createTime", "2016-03-02 10:00:00", "approvalUserId", "2", "approvalStatus", 1, "cc", new ArrayList<>()));
        // The taskId 2 rows come from users 2 and 3 and wait on approver "1", so they land in
        // zhangsan's pending approvals.
        store.insert("leave", row("taskId", 2, "applyUserId", 2L, "userName", "李四", "title", "病假申请",
                "createTime", 1457100000000L, "approvalUserId", "1", "approvalStatus", 1, "cc", new ArrayList<>()));
        store.insert("cost", row("taskId", 2, "applyUserId", 3L, "userName", "王五", "title", "办公用品",
                "createTime", "2016-03-03 10:00:00", "approvalUserId", "1", "approvalStatus", 1, "cc", new ArrayList<>()));
        // from takes the values 2 and 3. For each it adds a report and an order by that user, with
        // the id and day digit taken from from; for example, from = 3 gives "日报3" created
        // 2016-03-03 18:00:00.
        for (int from = 2; from <= 3; from++) {
            store.insert("report", row("id", from, "uid", String.valueOf(from), "commentid", 1, "title", "日报" + from,
                    "type", "1", "createtime", "2016-03-0" + from + " 18:00:00", "comments", new ArrayList<>(), "cc", new ArrayList<>()));
            store.insert("order", row("id", from, "uid", from, "actid", "1", "title", "任务" + from,
                    "createtime", "2016-03-0" + from + " 09:00:00", "state", "执行中", "status", 0, "orderComments", new ArrayList<>(), "cc", new ArrayList<>()));
        }
        // lisi answers on zhangsan's leave, wangwu on his cost; both mention him
        store.insert("reply", row("rid", 1, "bid", "1", "type", 17, "uid", "2", "content", "请补充日期",
                "replyTime", "2016-03-04 09:00:00", "_atuids", Arrays.asList("1")));
        // Reply 2 (type 20) is opened as a cost detail from the reply screen; reply 1 (type 17) is
        // opened as a leave detail from the mention screen.
        store.insert("reply", row("rid", 2, "bid", "1", "type", 20, "uid", "3", "content", "发票已收到",
                "replyTime", "2016-03-04 10:00:00", "_atuids", Arrays.asList("1")));
    }

    /** The work-item tables hold only this test's rows (other tests count theirs). */
    @After
    public void clearTables() {
        // Only these five tables are cleared; users and notices stay.
        for (String t : new String[] {"leave", "cost", "report", "order", "reply"}) {
            store.table(t).clear();
        }
    }

    @Test
    public void myApplicationsOpenTheirDetails() throws Exception {
        // openWorkTask returns the Intent the 我的发起 row started.
        Intent intent = openWorkTask("我的发起");
        final SDISendWorkActivity activity = Robolectric.buildActivity(SDISendWorkActivity.class, intent).setup().get();
        // Two applications are expected: the leave and the cost with taskId 1.
        AppSession.waitFor(() -> activity.listView.getAdapter() != null && activity.sendWorkList.size() == 2);
        // The cost comes first, with bid 1 and type 2; the leave follows.
        SDMySendWorkEntity cost = activity.sendWorkList.get(0);
        assertEquals(1L, cost.getbid());
        assertEquals(2, cost.gettype());

        // first is the header offset; adapter positions include headers, so first + 1 is the leave
        // row.
        int first = activity.listView.getHeaderViewsCount();
        View row = activity.listView.getAdapter().getView(first + 1, null, activity.listView);
        assertEquals("年假申请", ((TextView) row.findViewById(R.id.title)).getText().toString());
        ViewGroup status = (ViewGroup) row.findViewById(R.id.apply_stauts);
        // apply_stauts holds the kind label and the state label as its first two children.
        assertEquals("请假", ((TextView) status.getChildAt(0)).getText().toString());
        assertEquals("待审批", ((TextView) status.getChildAt(1)).getText().toString());
        activity.listView.performItemClick(null, first + 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApprovalLeaveDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1L, open.getLongExtra("approval_id", 0));
        // The approver arrives as the long 2, although the row stores approvalUserId as the String
        // "2".
        assertEquals(2L, open.getLongExtra("approvalUserId", 0));
    }

    @Test
    public void pendingTabsShowWhatWaitsForMe() throws Exception {
        // An unread row of kind 1 with count 2 for the current user; tv_unread_count shows it
        // until the approvals tab is chosen.
        new UnreadDao(RuntimeEnvironment.getApplication()).saveUnread(new UnreadEntity(1, 2, AppSession.login.get("userId")));
        Intent intent = openWorkTask("待办");
        final SDPendingActivity activity = Robolectric.buildActivity(SDPendingActivity.class, intent).setup().get();
        TextView badge = (TextView) activity.findViewById(R.id.tv_unread_count);
        assertEquals("2", badge.getText().toString());
        // The report tab is the first one shown, and fragment() looks it up by class.
        final DailyReportListFragment logs = fragment(activity, DailyReportListFragment.class);
        AppSession.waitFor(() -> logs.adapter != null && logs.adapter.getCount() == 2);
        // Item 0 is 日报3, the report from the later day.
        assertEquals("日报3", logs.adapter.getItem(0).getTitle());
        logs.listView.performItemClick(null, logs.listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyDetailActivity.class.getName(), open.getComponent().getClassName());
        // daily_id is the report id as a long, 3.
        assertEquals(3L, open.getLongExtra("daily_id", 0));

        // btnOrder swaps in OrderListFragment; item 0 is 任务3 by user 3, shown as 王五.
        AppSession.click(activity.findViewById(R.id.btnOrder));
        final OrderListFragment orders = fragment(activity, OrderListFragment.class);
        AppSession.waitFor(() -> orders.adapter != null && orders.adapter.getCount() == 2);
        assertEquals("任务3", orders.adapter.getItem(0).getTitle());
        assertEquals("王五", orders.adapter.getItem(0).getUsername());

        AppSession.click(activity.findViewById(R.id.btnApproval));
        assertEquals(View.GONE, badge.getVisibility());
        final PendingApproveListFragment approvals = fragment(activity, PendingApproveListFragment.class);
        AppSession.waitFor(() -> approvals.adapter.getCount() == 2);
        assertEquals("办公用品", approvals.adapter.getItem(0).getTitle());
        // CrmDetails.row returns the text of the row showing 病假申请, which must include a date
        // starting "2016-03-0".
        assertTrue(CrmDetails.row(approvals.listView, "病假申请").contains("2016-03-0"));
        // bType 2 marks the cost item, which opens ApprovalCostDetailActitivty with bid 2, its
        // taskId.
        assertEquals(2, approvals.adapter.getItem(0).getbType());
        approvals.listView.performItemClick(null, approvals.listView.getHeaderViewsCount(), 0);
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApprovalCostDetailActitivty.class.getName(), open.getComponent().getClassName());
        // With -1 as the default, a missing bid fails the check instead of reading as 0.
        assertEquals(2L, open.getLongExtra("bid", -1));

        // The log comment screen only shows its title (it sends nothing)
        Intent comment = new Intent(activity, SDPendingLogCommentActivity.class);
        // Built from an Intent with no extras.
        SDPendingLogCommentActivity log = Robolectric.buildActivity(SDPendingLogCommentActivity.class, comment).setup().get();
        assertEquals(log.getString(R.string.work_commentlog), log.titleText.getText().toString());
    }

    @Test
    public void repliesToMyWorkAndMentionsOpenTheItem() throws Exception {
        // Opened with no extras; the test waits for layReply to exist before tapping it.
        SDPersonInfoDetailActivity page = Robolectric.buildActivity(SDPersonInfoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDPersonInfoDetailActivity.class)).setup().get();
        AppSession.waitFor(() -> page.findViewById(R.id.layReply) != null);
        page.findViewById(R.id.layReply).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        final SDReplyToMyWorkActivity replies = Robolectric.buildActivity(SDReplyToMyWorkActivity.class, intent).setup().get();
        AppSession.waitFor(() -> replies.replyAdapter != null && replies.replyAdapter.getCount() == 2);
        // Item 0 is reply 2, whose author resolves to 王五; it opens the cost detail with id 1,
        // taken from bid "1".
        assertEquals("发票已收到", replies.replyAdapter.getItem(0).getContent());
        assertEquals("王五", replies.replyAdapter.getItem(0).getuserentity().getRealName());
        replies.listView.performItemClick(null, replies.listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(replies).getNextStartedActivity();
        assertEquals(ApprovalCostDetailActitivty.class.getName(), open.getComponent().getClassName());
        assertEquals(1L, open.getLongExtra("id", 0));

        // For these two rows, only the started class is checked.
        assertEquals(SDAtMeInWorkActivity.class.getName(), openWorkTask("@我的").getComponent().getClassName());
        assertEquals(SDReplyToMyWorkActivity.class.getName(), openWorkTask("回复我的").getComponent().getClassName());
        intent = openWorkTask("@我的回复");
        final SDAtToMeInReplyActivity mentions = Robolectric.buildActivity(SDAtToMeInReplyActivity.class, intent).setup().get();
        AppSession.waitFor(() -> mentions.adapter != null && mentions.adapter.getCount() == 2);
        // Item 1 is reply 1 by 李四 (type 17), which opens the leave detail.
        assertEquals("李四", mentions.adapter.getItem(1).getuname());
        mentions.listView.performItemClick(null, mentions.listView.getHeaderViewsCount() + 1, 0);
        open = shadowOf(mentions).getNextStartedActivity();
        assertEquals(ApprovalLeaveDetailActivity.class.getName(), open.getComponent().getClassName());
        // a reply on an item the list does not open (an unknown type) opens nothing
        store.table("reply").get(0).put("type", 99);
        mentions.onRefresh();
        AppSession.waitFor(() -> mentions.adapter.getItem(1).getType() == 99);
        mentions.listView.performItemClick(null, mentions.listView.getHeaderViewsCount() + 1, 0);
        // A type the list has no screen for starts nothing, so the queue stays empty.
        assertNull(shadowOf(mentions).getNextStartedActivity());
    }

    /** The work tab's 工作任务 screen (its tile: WorkcircleFragmentTest): a tap on the row showing name. */
    static Intent openWorkTask(String name) {
        // Each call builds a new WorkTaskActivity, so the returned Intent is the one its row tap
        // started.
        WorkTaskActivity tasks = Robolectric.buildActivity(WorkTaskActivity.class).setup().get();
        ListView list = (ListView) tasks.findViewById(R.id.home_work_task_list);
        // Every row is built with getView and compared by its home_work_task_name text, and each
        // match is clicked. If no row matches, nothing starts and the method returns null.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.home_work_task_name)).getText().toString())) {
                list.performItemClick(row, i, 0);
            }
        }
        return shadowOf(tasks).getNextStartedActivity();
    }

    /**
     * Returns the first fragment of the given class held by the support fragment manager; if none
     * is attached yet, the test fails with "no" plus the class name.
     */
    static <T extends Fragment> T fragment(SDPendingActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
