/*
 * Covers three marketing forms: activity, survey and application. Each test fills its form twice,
 * checks a validation toast on the first submit, then completes and submits it. Stored counts are
 * compared with a count taken before, since the store keeps rows from other tests, and the newest
 * row is checked field by field. Each test then signs in as another account to check the list,
 * search or detail screens. Dates and times are set through the latest popup window the
 * application shadow reports.
 */
package com.fenravo.oa.ui.crm.market;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmLists;
import com.fenravo.oa.ui.crm.CrmScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class MarketTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** Taps a time row and confirms the date popup on the given hour entry. */
    private void pickTime(MarketActivity form, int row, int hourItem) {
        // The click shows a popup. Robolectric's application shadow returns the latest popup
        // window, which is cast to DatePickerPopup to reach its hour-minute wheel.
        form.findViewById(row).performClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((com.fenravo.oa.view.dialog.DatePickerPopup) popup).getHourMinuteWheel().setCurrentItem(hourItem);
        popup.getContentView().findViewById(R.id.bt_confirm).performClick();
    }

    /** A marketing activity must end after it starts and goes to its approver. */
    @Test
    public void activityIsStoredForItsApprover() throws Exception {
        // Counting first keeps the final check valid when other tests have already stored
        // marketing rows.
        int before = count("marketing");
        for (int i = 1; i <= 2; i++) {
            MarketActivity form = start(MarketActivity.class, new Intent());
            type(form, R.id.tad_title, "新品发布会" + i);
            pickTime(form, R.id.tad_start_time, 2);
            // Start and end both take index 2, so the first submit is refused. Moving the end to
            // index 6 makes it later, and the second submit goes through.
            pickTime(form, R.id.tad_end_time, 2);
            type(form, R.id.tad_address, "会展中心");
            type(form, R.id.tad_content, "发布新品");
            type(form, R.id.tad_money, "1500");
            tapTitleButton(form, form.getString(R.string.market_activity_submit));
            assertEquals("结束时间必须大于启动时间", toast());
            pickTime(form, R.id.tad_end_time, 6);
            // User id 2 is stored as the string 2 in approvalUserId.
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.market_activity_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(before + 2, count("marketing"));
        // The newest row comes from the second loop pass, hence the 2 suffix in the name.
        Map<String, Object> activity = last("marketing");
        assertEquals("新品发布会2", activity.get("marketName"));
        assertEquals("会展中心", activity.get("location"));
        assertEquals("2", activity.get("approvalUserId"));

        // The approver finds both in the list and opens one: its place, cost and the approve button.
        CrmDetails.signInAs("lisi");
        MarketActivityListActivity list = start(MarketActivityListActivity.class, new Intent());
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("新品发布会1"));
        // The row in the approver's list names the creator, the user signed in by the @Before
        // hook.
        assertTrue(CrmDetails.row(list.listView, "新品发布会2").contains("张三"));
        Intent open = CrmDetails.tapRow(list, list.listView, "新品发布会2");
        MarketActivityDetilsActivity detail = CrmDetails.open(MarketActivityDetilsActivity.class, open, "会展中心");
        // The 1500 typed on the form is shown as 1500.0 with a unit.
        assertTrue(CrmDetails.text(detail).contains("1500.0元"));
        assertTrue(CrmDetails.text(detail).contains("审阅人：李四"));
        // layBottom holds the approve button and must be visible to the approver.
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.layBottom).getVisibility());
    }

    /** Loading the next page of marketing activities keeps the list where it was scrolled. */
    @Test
    public void nextPageKeepsTheListWhereItWasScrolled() throws Exception {
        com.fenravo.stub.backend.Store store = com.fenravo.oa.AppSession.backend.store;
        // 21 rows are inserted straight into the store, each with a padded two-digit suffix.
        for (int i = 1; i <= 21; i++) {
            store.insert("marketing", com.fenravo.stub.backend.Store.row("taskId", store.nextId("marketing", "taskId"),
                    "marketName", String.format("分页活动%02d", i), "createId", "1", "approvalUserId", "2",
                    "createTime", "2026-03-02 10:00:00", "_companyId", 1));
        }
        MarketActivityListActivity list = start(MarketActivityListActivity.class, new Intent());
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("分页活动02"));
        // Scrolling down first gives a non-zero first visible position, which must survive the
        // page load.
        list.listView.setSelection(15);
        waitFor(() -> list.listView.getFirstVisiblePosition() > 0);
        list.onLoadMore();
        // The first load is expected to include entry 02, and entry 01 is expected only after
        // onLoadMore.
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("分页活动01"));
        assertTrue(list.listView.getFirstVisiblePosition() > 0);
    }

    /** Taps a date row of a survey or application form and confirms the date popup. */
    private void pickDate(android.app.Activity form, int row) {
        // Confirms whatever date the popup shows; nothing is turned, so start and end may be the
        // same date.
        form.findViewById(row).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.bt_confirm).performClick();
    }

    /** A market survey is stored with its dates; without details it is not sent. */
    @Test
    public void surveyIsStored() throws Exception {
        int before = count("marketSurvey");
        for (int i = 1; i <= 2; i++) {
            SDCrmMarketResearchAddActivity form = start(SDCrmMarketResearchAddActivity.class, new Intent());
            type(form, R.id.research_title, "用户调研" + i);
            type(form, R.id.research_scope, "华东区");
            pickDate(form, R.id.research_start_time);
            pickDate(form, R.id.research_end_time);
            // The first submit, without details, must be refused.
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            assertEquals("调研内容不能为空", toast());
            type(form, R.id.research_detail, "问卷一百份");
            pickApprover(form, 3);
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(before + 2, count("marketSurvey"));
        Map<String, Object> survey = last("marketSurvey");
        assertEquals("用户调研2", survey.get("surveyTitle"));
        assertEquals("问卷一百份", survey.get("surveyDetail"));
        // This table uses approveUserId, while the marketing and approval tables use
        // approvalUserId.
        assertEquals("3", survey.get("approveUserId"));

        // Its reviewer finds it unread, opens it, and back in the list it is read.
        CrmDetails.signInAs("wangwu");
        SDCrmMarketResearchListActivity list = start(SDCrmMarketResearchListActivity.class, new Intent());
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("用户调研1"));
        assertTrue(CrmDetails.row(list.listView, "用户调研2").contains("未阅"));
        Intent open = CrmDetails.tapRow(list, list.listView, "用户调研2");
        SDCrmMarketResearchDetailActivity detail = CrmDetails.open(SDCrmMarketResearchDetailActivity.class, open, "问卷一百份");
        assertTrue(CrmDetails.text(detail).contains("华东区"));
        // The detail's result code is passed back to the list. The row is then expected to turn
        // from unread to read.
        org.robolectric.Shadows.shadowOf(list).receiveResult(open, org.robolectric.Shadows.shadowOf(detail).getResultCode(), null);
        assertTrue(CrmDetails.row(list.listView, "用户调研2").contains("已阅"));
    }

    /** A market application names a contact and goes to its approver. */
    @Test
    public void applicationIsStoredForItsApprover() throws Exception {
        int before = count("marketApproval");
        for (int i = 1; i <= 2; i++) {
            SDCrmMarketApplayAddActivity form = start(SDCrmMarketApplayAddActivity.class, new Intent());
            type(form, R.id.apply_title, "展会申请" + i);
            // User 3 is picked as the contact and stored as contactId 3.
            com.fenravo.oa.ui.crm.CrmForms.pickUsers(form, R.id.apply_contact, 3);
            pickDate(form, R.id.apply_start_time);
            pickDate(form, R.id.apply_end_time);
            type(form, R.id.apply_content, "参加秋季展会");
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            // A contact but no approver is set, so the approver is the field refused here.
            assertEquals("审阅人不能为空", toast());
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(before + 2, count("marketApproval"));
        Map<String, Object> apply = last("marketApproval");
        assertEquals("展会申请2", apply.get("title"));
        assertEquals("3", apply.get("contactId"));
        assertEquals("2", apply.get("approvalUserId"));

        // The approver finds both in the list and opens one: its contact, content and the approve button.
        CrmDetails.signInAs("lisi");
        // The list is reached through the hub with the arguments 0 and 4, not started directly.
        SDCrmMarketApplayListActivity list = CrmLists.fromHub(0, 4, SDCrmMarketApplayListActivity.class);
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("展会申请1"));
        // "+" → 查找 finds it by its title, with its applicant
        com.fenravo.oa.ui.crm.BaseSearchActivity search = CrmDetails.search(list, "展会申请2");
        assertTrue(CrmDetails.row(search.listView, "展会申请2").contains("张三"));
        // The row is tapped on the list itself, not on the search results.
        Intent open = CrmDetails.tapRow(list, list.listView, "展会申请2");
        SDCrmMarketApplayDetailActivity detail = CrmDetails.open(SDCrmMarketApplayDetailActivity.class, open, "参加秋季展会");
        // The detail shows the contact picked as user 3.
        assertTrue(CrmDetails.text(detail).contains("王五"));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.layBottom).getVisibility());
    }
}
