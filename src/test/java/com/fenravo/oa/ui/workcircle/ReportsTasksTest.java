/*
 * Checks reports and tasks end to end against the stub backend's store. A row is inserted as one
 * user, the list is opened from the home tab as its reader, and the detail page is opened from it.
 * Composers are checked for their refusals in order and then for the row they store. Each test
 * removes the rows it inserted, so later tests that expect exact row counts in the same table,
 * such as the paging ones, are not thrown off. field, pagesAndSearches and count are shared
 * helpers that locate form rows, page a list, search it, and count data rows without headers or
 * footers.
 */
package com.fenravo.oa.ui.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.crm.BaseSearchActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.ui.person.SDPersonInfoDetailActivity;
import com.fenravo.oa.view.TextAndEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenravo.stub.backend.Store.row;

/** Reports and tasks listed for their reader and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ReportsTasksTest {

    @Test
    public void aReportIsListedForItsReviewerAndOpened() throws Exception {
        AppSession.loginAs("zhangsan");
        // The place value has four comma-separated parts, and the detail page is expected to show
        // only the first two. "_readers" lists the user ids, wrapped in commas, that the report is
        // shown to.
        Map<String, Object> report = AppSession.backend.store.insert("report", row("id", 900, "uid", "1", "type", "1",
                "title", "今日日报", "commentid", 2, "commentName", "李四", "sumarize", "写代码", "plan", "测试",
                "realize", "无", "departmentName", "总经办", "createtime", "2026-12-16 09:00:00", "status", 0,
                "place", "北京市朝阳区,建国路88号,116.46,39.92", "comments", new java.util.ArrayList<>(), "cc", new java.util.ArrayList<>(), "_readers", ",1,2,"));
        // Switching accounts after inserting makes the list load as the reviewer, who sees the
        // report as unread.
        AppSession.loginAs("lisi");
        DailyActivity list = SDMainActivityTest.fromTab(2, R.id.home_work_reports);
        View row = ApprovalFlowTest.firstRow(list);
        assertTrue(CrmScreens.texts(row).contains("今日日报"));
        assertTrue(CrmScreens.texts(row).contains(list.getString(R.string.unread)));
        // Position getHeaderViewsCount() is the first data row, because header views take the
        // positions before it.
        list.listView.performItemClick(row, list.listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DailyDetailActivity.class.getName(), open.getComponent().getClassName());
        // The intent the list queued is built into a real detail activity, so its extras reach the
        // detail page as they would at runtime.
        DailyDetailActivity detail = Robolectric.buildActivity(DailyDetailActivity.class, open).setup().get();
        // The detail adds its headers once the report has loaded, so two or more headers means the
        // fields below are filled.
        AppSession.waitFor(() -> detail.listView.getHeaderViewsCount() >= 2);
        assertEquals("写代码", detail.tvToday.getText().toString());
        assertEquals("北京市朝阳区,建国路88号", detail.addressText.getText().toString());

        // The reviewer's 批阅 marks the report read: on the author's page it reads 已读 and opens without 批阅.
        assertEquals(detail.getString(R.string.comment), detail.replyText.getText().toString());
        // Before the comment is sent the button reads the comment string; after the author's page
        // reopens the report it must read the reply string instead.
        detail.findViewById(R.id.ll_reply).performClick();
        SendReplyActivity comment = SDMainActivityTest.next(detail);
        ((EditText) comment.findViewById(R.id.et_base_content)).setText("写得好");
        // The first child of rightView is the send action; the test then waits for the composer to
        // finish, which only happens after the comment is stored.
        comment.rightView.getChildAt(0).performClick();
        AppSession.waitFor(comment::isFinishing);
        detail.headerView.findViewById(R.id.iv_header_img).performClick();
        SDPersonInfoDetailActivity author = SDMainActivityTest.next(detail);
        AppSession.waitFor(() -> author.findViewById(R.id.layAll) != null); // in the list's header, there once laid out
        author.findViewById(R.id.layAll).performClick();
        // layAll opens a popup window, and laylog in its content switches the author's page to the
        // list whose first row is the reviewed report.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.laylog).performClick();
        View reviewed = ApprovalFlowTest.firstRow(author);
        assertTrue(CrmScreens.texts(reviewed).contains(list.getString(R.string.read)));
        author.listView.performItemClick(reviewed, author.listView.getHeaderViewsCount(), 0);
        DailyDetailActivity reread = SDMainActivityTest.next(author);
        assertEquals(detail.getString(R.string.reply), reread.replyText.getText().toString());
        // Removing the inserted map from the table leaves the store as it was before this test.
        AppSession.backend.store.table("report").remove(report);
    }

    @Test
    public void aTaskIsListedForItsExecutorAndOpened() throws Exception {
        AppSession.loginAs("zhangsan");
        // uid and actid are the author and the executor; _readers includes the executor, so the
        // task appears in that user's list.
        Map<String, Object> task = AppSession.backend.store.insert("order", row("id", 900, "uid", 1, "username", "张三",
                "actid", "3", "actName", "王五", "title", "整理合同", "content", "本周内", "starttime", "2027-01-01 09:00:00",
                "overtime", "2027-01-05 18:00:00", "state", "执行中", "status", 0, "createtime", "2026-12-16 09:00:00",
                "orderComments", new java.util.ArrayList<>(), "cc", new java.util.ArrayList<>(), "_readers", ",1,3,"));
        AppSession.loginAs("wangwu");
        OrderActivity list = SDMainActivityTest.fromTab(2, R.id.home_work_orders);
        View row = ApprovalFlowTest.firstRow(list);
        assertTrue(CrmScreens.texts(row).contains("整理合同"));
        list.listView.performItemClick(row, list.listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        // Two or more header views means the task has loaded into the detail page.
        AppSession.waitFor(() -> detail.listView.getHeaderViewsCount() >= 2);
        assertEquals("整理合同", detail.tvTitle.getText().toString());
        AppSession.backend.store.table("order").remove(task);
    }

    /** A day report needs its title; written out with a reviewer it is stored for that reviewer. */
    @Test
    public void aReportIsWritten() throws Exception {
        AppSession.loginAs("zhangsan");
        // The row count taken before posting lets ApprovalFlowTest.stored pick out the row this
        // test added.
        int before = AppSession.backend.store.table("report").size();
        SendDailyActivity send = ApprovalFlowTest.menu(SDMainActivityTest.fromTab(2, R.id.home_work_reports), 0);
        // Sending an empty form is refused by the title check first.
        send.rightView.getChildAt(0).performClick();
        assertEquals("日报标题不能为空", ShadowToast.getTextOfLatestToast());
        String[] values = {"周一日报", "写代码", "测试", "无"};
        // The form rows are filled in order, so row 0 becomes title and row 1 becomes sumarize, as
        // the assertions below check.
        for (int i = 0; i < values.length; i++) {
            field(send, i).getEtInputContent().setText(values[i]);
        }
        ApprovalFlowTest.pickApprover(send, "2");
        send.rightView.getChildAt(0).performClick();
        Map<String, Object> report = ApprovalFlowTest.stored("report", before);
        assertEquals("周一日报", report.get("title"));
        assertEquals("写代码", report.get("sumarize"));
        // commentid may come back as any Number type, so it is compared through intValue().
        assertEquals(2, ((Number) report.get("commentid")).intValue());
        AppSession.backend.store.table("report").remove(report);
    }

    /** A task's checks (empty title, end before start), then it is stored for its executor. */
    @Test
    public void aTaskIsCreated() throws Exception {
        AppSession.loginAs("zhangsan");
        int before = AppSession.backend.store.table("order").size();
        SendOrderActivity send = ApprovalFlowTest.menu(SDMainActivityTest.fromTab(2, R.id.home_work_orders), 0);
        // The checks run in a fixed order: title, then end after start, then executor. Each send
        // here trips only the next one.
        send.rightView.getChildAt(0).performClick();
        assertEquals("任务标题不能为空", ShadowToast.getTextOfLatestToast());
        field(send, 0).getEtInputContent().setText("整理合同");
        // Rows 1 and 2 are the time pickers and are set through setValue; row 2 is the end time,
        // because its value is what ends up in overtime.
        field(send, 1).setValue("2030-01-05 09:00:00");
        // An end one day before the start trips the time check while the title is filled.
        field(send, 2).setValue("2030-01-04 09:00:00");
        field(send, 3).getEtInputContent().setText("本周内");
        send.rightView.getChildAt(0).performClick();
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        field(send, 2).setValue("2030-01-06 18:00:00");
        send.rightView.getChildAt(0).performClick();
        assertEquals("执行人不能为空", ShadowToast.getTextOfLatestToast());
        ApprovalFlowTest.pickApprover(send, "3");
        send.rightView.getChildAt(0).performClick();
        Map<String, Object> task = ApprovalFlowTest.stored("order", before);
        assertEquals("整理合同", task.get("title"));
        // actid may be stored as a number or a string, so both sides are compared as text.
        assertEquals("3", String.valueOf(task.get("actid")));
        assertEquals("2030-01-06 18:00:00", task.get("overtime"));
        assertEquals("执行中", task.get("state"));
        AppSession.backend.store.table("order").remove(task);
    }

    /** Row i of a composer's form (title, times, content...). */
    public static TextAndEditView field(android.app.Activity send, int i) {
        // Each child of ll_center_content is a wrapper ViewGroup whose first child is the
        // TextAndEditView. For example, field(send, 1) is the first child of the second row.
        ViewGroup rows = send.findViewById(R.id.ll_center_content);
        return (TextAndEditView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
    }

    /** The reports page by 10 and the menu's search finds one by its title. */
    @Test
    public void reportsPageAndAreSearched() throws Exception {
        AppSession.loginAs("lisi");
        List<Map<String, Object>> rows = new ArrayList<>();
        // Twelve rows are one more page than the first load's ten, so the second page holds
        // exactly two, rows 10 and 11.
        for (int i = 0; i < 12; i++) {
            rows.add(AppSession.backend.store.insert("report", row("id", 910 + i, "uid", "1", "type", "1",
                    "title", "第" + i + "号日报", "commentid", 2, "status", 0, "createtime", "2026-12-16 09:00:00",
                    "comments", new ArrayList<>(), "cc", new ArrayList<>(), "_readers", ",1,2,")));
        }
        DailyActivity list = SDMainActivityTest.fromTab(2, R.id.home_work_reports);
        // Menu item 3 is the search entry for reports, while tasks use item 1; the title searched
        // for is one of the twelve inserted.
        pagesAndSearches(list, 3, "第7号日报");
        AppSession.backend.store.table("report").removeAll(rows);
    }

    /** The tasks page by 10 and the menu's search finds one by its title. */
    @Test
    public void tasksPageAndAreSearched() throws Exception {
        AppSession.loginAs("wangwu");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            rows.add(AppSession.backend.store.insert("order", row("id", 910 + i, "uid", 1, "actid", "3",
                    "title", "第" + i + "号任务", "state", "执行中", "status", 0, "createtime", "2026-12-16 09:00:00",
                    "orderComments", new ArrayList<>(), "cc", new ArrayList<>(), "_readers", ",1,3,")));
        }
        OrderActivity list = SDMainActivityTest.fromTab(2, R.id.home_work_orders);
        pagesAndSearches(list, 1, "第7号任务");
        AppSession.backend.store.table("order").removeAll(rows);
    }

    /** 10 rows, 12 after loading more; the menu's last item opens the search, which finds the title. */
    static void pagesAndSearches(BaseLoadMoreDataActivity list, int searchItem, String title) throws Exception {
        // The first page fills to ten before onLoadMore is called, so the total of 12 afterwards
        // proves a second page was appended.
        AppSession.waitFor(() -> count(list.listView) == 10);
        list.onLoadMore();
        AppSession.waitFor(() -> count(list.listView) == 12);
        list.rightView.getChildAt(0).performClick();
        // The right button's popup content is itself a ListView, and clicking item searchItem
        // queues the search activity's intent.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, searchItem, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        BaseSearchActivity search = Robolectric.buildActivity(BaseSearchActivity.class, open).setup().get();
        EditText query = search.findViewById(R.id.query);
        query.setText(title);
        // Sending IME_ACTION_SEARCH to the field runs the query as the keyboard's search key
        // would, with no button involved.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one data row whose texts include the title shows that the search filters rather
        // than listing every row.
        AppSession.waitFor(() -> count(search.listView) == 1
                && CrmScreens.texts(ApprovalFlowTest.firstRow(search)).contains(title));
    }

    static int count(ListView listView) {
        // With headers the adapter wraps the data and counts the headers and footers too, so both
        // are subtracted. For example, 13 entries with one header and no footer give 12 rows. An
        // unset adapter counts as 0.
        return listView.getAdapter() == null ? 0
                : listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }
}
