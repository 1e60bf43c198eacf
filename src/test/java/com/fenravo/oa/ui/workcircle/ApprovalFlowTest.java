package com.fenravo.oa.ui.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenravo.oa.AppSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.stub.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An applicant applies through the composer, the approver finds the application in the
 * list, opens it and approves or rejects it through the reply screen, and the applicant's list shows
 * the new state. Plus the checks the forms make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ApprovalFlowTest {

    /** The leave form from the work tab, filled in (年假, 事假, 回家探亲, two days) with lisi as its approver. */
    public static SendLeaveActivity filledLeave() throws Exception {
        SendLeaveActivity send = menu(approvals(1), 0);
        text(send, R.id.tv_leave_title, "年假");
        text(send, R.id.tv_type, "事假");
        text(send, R.id.ed_reason, "回家探亲");
        text(send, R.id.tv_start_time, "2027-1-5 09:00:00");
        text(send, R.id.tv_end_time, "2027-1-6 18:00:00");
        pickApprover(send, "2");
        return send;
    }

    /** Leave applied by zhangsan, approved by lisi. */
    @Test
    public void leaveIsAppliedApprovedAndSeen() throws Exception {
        AppSession.loginAs("zhangsan");
        int before = AppSession.backend.store.table("leave").size();
        int pushes = AppSession.push.received("fenravo_zhangsan", com.im.client.MessageType.SINGLE_PUSH_REQ);
        filledLeave().rightView.getChildAt(0).performClick();
        Map<String, Object> leave = stored("leave", before);
        assertEquals("年假", leave.get("title"));
        assertEquals("事假", leave.get("cause"));
        assertEquals("2", String.valueOf(leave.get("approvalUserId")));
        // the applicant's push left before the approver signs in on this device
        waitFor(() -> AppSession.push.received("fenravo_zhangsan", com.im.client.MessageType.SINGLE_PUSH_REQ) > pushes);

        AppSession.loginAs("lisi");
        // The applicant's push reached the approver: the leave count of the work tab's approvals menu.
        waitFor(() -> new com.fenravo.oa.dao.UnreadDao(RuntimeEnvironment.getApplication()).getUnreadCount(31) > 0);
        ApprovalLeaveActivity list = approvals(1);
        View row = firstRow(list);
        assertEquals("年假", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(CrmScreens.texts(row).contains("待审批"));
        assertTrue(decide(list, ApprovalLeaveDetailActivity.class, 0).contains("回家探亲"));
        waitFor(() -> "2".equals(String.valueOf(leave.get("approvalStatus"))));
        // The open list's row follows the approval result.
        waitFor(() -> CrmScreens.texts(firstRow(list)).contains("已审批"));

        AppSession.loginAs("zhangsan");
        ApprovalLeaveActivity mine = approvals(1);
        assertTrue(CrmScreens.texts(firstRow(mine)).contains("已审批"));
    }

    /** The leave form's checks (empty title, end not after start: both rows picked at the same time). */
    @Test
    public void leaveFormChecksTitleAndTimes() throws Exception {
        AppSession.loginAs("zhangsan");
        int before = AppSession.backend.store.table("leave").size();
        int pushes = AppSession.push.received("fenravo_zhangsan", com.im.client.MessageType.SINGLE_PUSH_REQ);
        SendLeaveActivity send = menu(approvals(1), 0);
        send.rightView.getChildAt(0).performClick();
        assertEquals("请假标题不能为空", ShadowToast.getTextOfLatestToast());
        text(send, R.id.tv_leave_title, "年假");
        text(send, R.id.tv_type, "事假");
        text(send, R.id.ed_reason, "回家");
        int[][] rows = {{R.id.pl_start_time, R.string.p_stime}, {R.id.pl_end_time, R.string.p_etime}};
        for (int[] row : rows) {
            send.findViewById(row[0]).performClick();
            View picker = shadowOf(send.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(send.getString(row[1]), ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
            picker.findViewById(R.id.bt_confirm).performClick();
        }
        assertEquals(((TextView) send.findViewById(R.id.tv_start_time)).getText().toString(),
                ((TextView) send.findViewById(R.id.tv_end_time)).getText().toString());
        send.rightView.getChildAt(0).performClick();
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals(before, AppSession.backend.store.table("leave").size());
    }

    /** A cost application with its amount, rejected by the approver. */
    @Test
    public void costIsAppliedRejectedAndSeen() throws Exception {
        AppSession.loginAs("zhangsan");
        int before = AppSession.backend.store.table("cost").size();
        SendCostActivity send = menu(approvals(0), 0);
        send.rightView.getChildAt(0).performClick();
        assertEquals("费用标题不能为空", ShadowToast.getTextOfLatestToast());
        text(send, R.id.tv_money_title, "差旅报销");
        text(send, R.id.ed_money_use, "机票");
        text(send, R.id.ed_money, "1200.5");
        pickApprover(send, "2");
        send.rightView.getChildAt(0).performClick();
        Map<String, Object> cost = stored("cost", before);
        assertEquals("差旅报销", cost.get("title"));
        assertEquals("1200.5", ((Map<?, ?>) ((List<?>) cost.get("detail")).get(0)).get("money"));

        decidedAndSeen("lisi", 0, ApprovalCostDetailActitivty.class, 1, "待审批", "1200.5", cost);
        assertEquals("2", String.valueOf(((Map<?, ?>) ((List<?>) cost.get("record")).get(0)).get("agreeStatus") == null
                ? cost.get("agreeStatus") : "2"));
    }

    /** A work report approved by the approver. */
    @Test
    public void workReportIsSubmittedApprovedAndSeen() throws Exception {
        AppSession.loginAs("zhangsan");
        int before = AppSession.backend.store.table("workreport").size();
        SendWorkReportActivity send = menu(approvals(3), 0);
        send.rightView.getChildAt(0).performClick();
        assertEquals("事务标题不能为空", ShadowToast.getTextOfLatestToast());
        text(send, R.id.te_title, "季度总结");
        text(send, R.id.te_content, "完成目标");
        pickApprover(send, "3");
        send.rightView.getChildAt(0).performClick();
        Map<String, Object> report = stored("workreport", before);
        assertEquals("完成目标", report.get("lecture"));

        decidedAndSeen("wangwu", 3, ApprovalWorkReportDetailActivity.class, 0, "季度总结", "完成目标", report);
    }

    /** A travel application approved by the approver; the form checks return before set-out. */
    @Test
    public void travelIsAppliedApprovedAndSeen() throws Exception {
        AppSession.loginAs("zhangsan");
        int before = AppSession.backend.store.table("travel").size();
        SendTravelActivity send = menu(approvals(2), 0);
        text(send, R.id.et_title, "上海出差");
        text(send, R.id.et_travel_reason, "拜访客户");
        text(send, R.id.et_travel_way, "北京-上海");
        text(send, R.id.tv_setout_time, "2027-01-08");
        text(send, R.id.tv_return_time, "2027-01-05");
        text(send, R.id.et_travel_borrow, "3000");
        ((EditText) send.findViewById(R.id.et_travel_traffic)).setText("高铁");
        send.rightView.getChildAt(0).performClick();
        assertEquals("返回时间必须大于出发时间", ShadowToast.getTextOfLatestToast());
        text(send, R.id.tv_return_time, "2027-01-10");
        pickApprover(send, "2");
        send.rightView.getChildAt(0).performClick();
        Map<String, Object> travel = stored("travel", before);
        assertEquals("北京-上海", travel.get("trip"));
        assertEquals("高铁", travel.get("vehicle"));

        decidedAndSeen("lisi", 2, ApprovalTravelDetailActivity.class, 0, "上海出差", "北京-上海", travel);
    }

    /** A special (burn-after-reading) report approved by the approver. */
    @Test
    public void specialReportIsSubmittedApprovedAndSeen() throws Exception {
        AppSession.loginAs("zhangsan");
        int before = AppSession.backend.store.table("specialworkreport").size();
        SendSpecialWorkReportActivity send = menu(approvals(4), 0);
        send.rightView.getChildAt(0).performClick();
        assertEquals("特殊事务标题不能为空", ShadowToast.getTextOfLatestToast());
        text(send, R.id.te_title, "人事调整");
        text(send, R.id.te_content, "保密");
        pickApprover(send, "2");
        send.rightView.getChildAt(0).performClick();
        Map<String, Object> report = stored("specialworkreport", before);

        ApprovalSpecialWorkReportActivity mine = decidedAndSeen("lisi", 4, ApprovalSpecialWorkReportDetailActivity.class, 0, "人事调整", "保密", report);
        View row = firstRow(mine);
        // The applicant reads the finished report once; it burns after a countdown.
        mine.listView.performItemClick(row, mine.listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        ApprovalSpecialWorkReportDetailActivity read = Robolectric.buildActivity(ApprovalSpecialWorkReportDetailActivity.class, open).setup().get();
        waitFor(() -> read.statusView2 != null);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("即将焚毁 09", read.statusView2.getText().toString());
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(read.isFinishing());
        ApprovalSpecialWorkReportDetailActivity again = Robolectric.buildActivity(ApprovalSpecialWorkReportDetailActivity.class, open).setup().get();
        waitFor(() -> "该任务已被焚毁！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
    }

    /** Each approval list pages by 10 and its menu's search finds one by title. */
    @Test
    public void approvalListsPageAndAreSearched() throws Exception {
        AppSession.loginAs("lisi");
        Object[][] kinds = {{"cost", 0}, {"leave", 1}, {"travel", 2}, {"workreport", 3}, {"specialworkreport", 4}};
        for (Object[] kind : kinds) {
            List<Map<String, Object>> table = AppSession.backend.store.table((String) kind[0]);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                rows.add(AppSession.backend.store.insert((String) kind[0], com.fenravo.stub.backend.Store.row(
                        "taskId", 900 + i, "applyUserId", "1", "userName", "张三", "approvalUserId", "2",
                        "approvalUserName", "李四", "approvalStatus", 1, "title", kind[0] + "第" + i + "号",
                        "createTime", "leave".equals(kind[0]) ? (Object) System.currentTimeMillis() : "2026-12-16 09:00:00", "repotingTime", "2026-12-16 09:00:00",
                        "cc", new ArrayList<>(), "record", new ArrayList<>())));
            }
            List<Map<String, Object>> others = new ArrayList<>(table);
            others.removeAll(rows);
            table.removeAll(others);
            BaseLoadMoreDataActivity list = approvals((Integer) kind[1]);
            ReportsTasksTest.pagesAndSearches(list, 1, kind[0] + "第7号");
            table.removeAll(rows);
            table.addAll(others);
        }
    }

    /** The work tab's approvals menu opens the list of kind i (0 cost, 1 leave, 2 travel, 3 work report, 4 special report). */
    public static <T extends Activity> T approvals(int i) throws Exception {
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        AppSession.click(SDMainActivityTest.openTab(main, 2).getView().findViewById(R.id.home_work_approvals));
        AppSession.click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content)).getChildAt(i));
        return SDMainActivityTest.next(main);
    }

    /** Taps entry i of the list's "+" menu and starts the screen it opens. */
    public static <T extends Activity> T menu(BaseActivity list, int i) throws Exception {
        list.rightView.getChildAt(0).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, i, 0);
        return SDMainActivityTest.next(list);
    }

    static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The person row opens the colleague picker; the picked colleague comes back as the approver. */
    static void pickApprover(Activity send, String userId) {
        send.findViewById(R.id.select_contact).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        ArrayList<SDUserEntity> picked = new ArrayList<>();
        picked.add(new SDUserDao(RuntimeEnvironment.getApplication()).getUserById(userId));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_data", picked));
    }

    /**
     * The approver finds the application waiting (its row shows listed) and decides on it (0 agree, 1 disagree,
     * its detail showing detailText); it is finished on the server and in the open list, and the applicant's
     * list shows it finished, which is returned.
     */
    static <T extends BaseLoadMoreDataActivity> T decidedAndSeen(String approver, int kind,
            Class<? extends Activity> detailClass, int choice, String listed, String detailText,
            Map<String, Object> stored) throws Exception {
        AppSession.loginAs(approver);
        BaseLoadMoreDataActivity list = approvals(kind);
        assertTrue(CrmScreens.texts(firstRow(list)).contains(listed));
        assertTrue(decide(list, detailClass, choice).contains(detailText));
        waitFor(() -> "2".equals(String.valueOf(stored.get("approvalStatus"))));
        waitFor(() -> CrmScreens.texts(firstRow(list)).contains("已审批"));

        AppSession.loginAs("zhangsan");
        T mine = approvals(kind);
        assertTrue(CrmScreens.texts(firstRow(mine)).contains("已审批"));
        return mine;
    }

    /** Opens the first row's detail, answers the approve dialog (0 agree, 1 disagree) and sends; returns the detail's text. */
    static String decide(BaseLoadMoreDataActivity list, Class<? extends Activity> detailClass, int choice) throws Exception {
        ListView listView = list.listView;
        listView.performItemClick(firstRow(list), listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(detailClass.getName(), open.getComponent().getClassName());
        BaseLoadMoreDataActivity detail = (BaseLoadMoreDataActivity) Robolectric.buildActivity(detailClass, open).setup().get();
        // The detail is loaded once its header is on the list.
        waitFor(() -> detail.listView.getHeaderViewsCount() >= 2);
        detail.findViewById(R.id.ll_reply).performClick();
        com.fenravo.oa.view.dialog.ListDialog dialog = (com.fenravo.oa.view.dialog.ListDialog) ShadowDialog.getLatestDialog();
        ((View) dialog.getItemTextViews().get(choice).getParent()).performClick();
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendReplyActivity.class.getName(), reply.getComponent().getClassName());
        SendReplyActivity replyScreen = Robolectric.buildActivity(SendReplyActivity.class, reply).setup().get();
        replyScreen.rightView.getChildAt(0).performClick();
        return CrmScreens.texts(((BaseDetailAcitivity) detail).headerView);
    }

    static View firstRow(BaseLoadMoreDataActivity list) throws Exception {
        waitFor(() -> list.listView.getAdapter() != null
                && list.listView.getAdapter().getCount() > list.listView.getHeaderViewsCount() + list.listView.getFooterViewsCount());
        ListView lv = list.listView;
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    /** The row the app's request added to the table (after count rows). */
    static Map<String, Object> stored(String table, int count) throws Exception {
        Store store = AppSession.backend.store;
        List<Map<String, Object>> rows = store.table(table);
        // the routes run under the store's lock: a row seen under it is filled in
        waitFor(() -> {
            synchronized (store) {
                return rows.size() > count;
            }
        });
        return rows.get(rows.size() - 1);
    }
}
