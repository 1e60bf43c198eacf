/*
 * Robolectric tests drive the CRM contract screens against the in-process backend store in
 * AppSession.backend.store, checking both the rows the screens write and the texts they list. Each
 * test signs in first and seeds any rows it needs straight into the store's tables. Robolectric
 * records an activity launch but does not run the new screen, so each test takes the recorded
 * intent and calls start itself. It then plays the return with receiveResult, passing the result
 * code and intent the child left or a hand-made one. Loads and saves finish later, so every check
 * on them goes through waitFor polling.
 */
package com.fenravo.oa.ui.crm.contract;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmScreens.button;
import static com.fenravo.oa.ui.crm.CrmScreens.customer;
import static com.fenravo.oa.ui.crm.CrmScreens.pickCompany;
import static com.fenravo.oa.ui.crm.CrmScreens.rowTexts;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapPopupItem;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.crm.BaseSearchActivity;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmForms;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.view.BottomMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/**
 * Runs every test in a Robolectric JVM with the app's SDApplication as the application object, so
 * the screens start with the app's own application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ContractTest {

    @Before
    public void signIn() throws Exception {
        // The seeded rows below use 1 for userId, headId and the picked head or owner, and the
        // tests expect those rows to count as the signed-in user's.
        CrmScreens.signIn("zhangsan");
    }

    /**
     * Returns the last of the rows findAll gives for field equal to value, or null when there are
     * none; callers read it without a null check, so a missing row fails the test with a
     * NullPointerException.
     */
    static Map<String, Object> last(String table, String field, Object value) {
        List<Map<String, Object>> rows = AppSession.backend.store.findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Fills one payment-plan row in the plan screen and confirms it. */
    private Intent payPlan(Activity form) throws Exception {
        // Tapping the pay cycle row only records a launch for a result, so the intent is taken
        // from the shadow and the plan screen is started by hand.
        form.findViewById(R.id.ll_pay_cycle).performClick();
        Intent planIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        PayPlanActivity plan = start(PayPlanActivity.class, planIntent);
        plan.findViewById(R.id.tad_pay_nper).performClick();
        Intent nper = shadowOf(plan).getNextStartedActivityForResult().intent;
        // Answers the period picker at once with result_data 0, without starting that picker.
        shadowOf(plan).receiveResult(nper, Activity.RESULT_OK, new Intent().putExtra("result_data", 0));
        // Calls the date callback directly instead of opening a date dialog.
        plan.onDateSelected(2026, 3, 1, "");
        type(plan, R.id.tad_pay_scale, "100");
        type(plan, R.id.tad_pay_money, "50000");
        type(plan, R.id.tad_pay_conditions, "签约后付款");
        BottomMenuView menu = (BottomMenuView) plan.findViewById(R.id.bottom_menu);
        // Taps the bottom menu's second child before the row is confirmed.
        menu.getChildAt(1).performClick();
        button(plan, "确定").performClick();
        // Confirming must finish the plan screen, or there is no result to relay.
        assertTrue(plan.isFinishing());
        // Hands the plan screen's own result code and intent back to the form under the launching
        // intent, which is how the form receives the filled plan.
        shadowOf(form).receiveResult(planIntent, shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        return planIntent;
    }

    @Test
    public void createsAContractFromTheListAndFindsIt() throws Exception {
        // The returned customer id is compared below with the cusId the form stores.
        int customerId = customer("东方物流");
        ContractListActivity list = start(ContractListActivity.class, new Intent());
        // The list loads asynchronously, and the "+" menu is tapped only after the first load has
        // set the adapter.
        waitFor(() -> list.adapter != null);

        // "+" → 添加
        list.rightView.getChildAt(0).performClick();
        tapPopupItem(4);
        // The captured intent is reused later to return the form's result to the list.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        ContractActivity form = start(ContractActivity.class, add.intent);

        // An empty form reports the sign company first, so the order of the validation messages is
        // part of what is checked.
        tapTitleButton(form, "提交");
        assertEquals("签约单位不能为空", toast());

        pickCompany(form, R.id.tad_customer_sign_company, "东方物流");
        type(form, R.id.tad_customer_sign_people, "周总");
        type(form, R.id.tad_customer_contact, "13600000000");
        type(form, R.id.tad_constract_title, "东方物流年度运输合同");
        type(form, R.id.tad_constract_content, "全年干线运输");
        type(form, R.id.tad_constract_money, "50000");
        // Approver is user 2, which the stored approvalUserId checks later.
        CrmForms.pickApprover(form, 2);
        CrmForms.pickCc(form, 3);
        // Picking user 3 as cc shows that name in the cc row.
        assertTrue(CrmScreens.texts(form.findViewById(R.id.base_news_cc_row)).contains("王五"));
        // the cc picker reopened and confirmed with 王五 unticked
        CrmForms.pickCc(form);
        assertFalse(CrmScreens.texts(form.findViewById(R.id.base_news_cc_row)).contains("王五"));
        // With every field filled except the payment arrangement, this is the next message.
        tapTitleButton(form, "提交");
        assertEquals("付款安排不能为空", toast());
        payPlan(form);
        // A non-numeric amount is rejected even once a plan exists, and the valid amount is typed
        // back before the final submit.
        type(form, R.id.tad_constract_money, "1万");
        tapTitleButton(form, "提交");
        assertEquals("合同总金额格式不正确", toast());
        type(form, R.id.tad_constract_money, "50000");
        tapTitleButton(form, "提交");
        // The submit is asynchronous, and the form finishes only on success.
        waitFor(form::isFinishing);

        Map<String, Object> stored = last("contract", "title", "东方物流年度运输合同");
        // Both sides are compared as strings, so the check holds whatever numeric type the store
        // keeps for cusId.
        assertEquals(String.valueOf(customerId), String.valueOf(stored.get("cusId")));
        assertEquals("东方物流", stored.get("cusName"));
        // The payment plan is stored inside the arrange field, which must carry the plan's 50000.
        assertTrue(String.valueOf(stored.get("arrange")).contains("50000"));
        assertEquals(2L, stored.get("approvalUserId"));
        assertEquals(1L, stored.get("deptId"));
        assertEquals("总经办", stored.get("deptName"));
        // The cc list is empty because the second pick unticked the only cc.
        assertTrue(((List<?>) stored.get("cc")).isEmpty());

        // back on the list, which reloads
        shadowOf(list).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        waitFor(() -> rowTexts(list.listView).contains("东方物流年度运输合同"));

        // "+" → 查找
        list.rightView.getChildAt(0).performClick();
        // Entry 5 starts the search screen with a plain start, not for a result, so
        // getNextStartedActivity is used.
        tapPopupItem(5);
        BaseSearchActivity search = start(BaseSearchActivity.class, shadowOf(list).getNextStartedActivity());
        EditText query = (EditText) search.findViewById(R.id.query);
        query.setText("运输");
        // Sends the search action as the keyboard's search key would; "运输" is part of the new
        // title.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.listView.getAdapter() != null && rowTexts(search.listView).contains("东方物流年度运输合同"));
    }

    @Test
    public void aListedContractOpensWithItsPaymentPlans() throws Exception {
        int id = AppSession.backend.store.nextId("contract", "contractId");
        // The arrange JSON holds two periods of 45000 each, matching qici 2 and the 90000 total
        // shown on the detail screen.
        AppSession.backend.store.insert("contract", com.fenravo.stub.backend.Store.row("contractId", id,
                "title", "港口装卸合同", "cusName", "东方物流", "cusContact", "周总", "money", "90000", "qici", "2",
                "userId", 1L, "conStatus", 0L, "approvalUserId", 1L, "signTime", "2026-02-01", "_companyId", 1,
                "arrange", "[{\"qici\":\"1\",\"proportion\":\"50%\",\"money\":\"45000\"},"
                        + "{\"qici\":\"2\",\"proportion\":\"50%\",\"money\":\"45000\"}]"));
        ContractListActivity list = start(ContractListActivity.class, new Intent());
        waitFor(() -> rowTexts(list.listView).contains("港口装卸合同"));
        // The seeded contract starts out listed as unread.
        assertTrue(CrmDetails.row(list.listView, "港口装卸合同").contains("未读"));
        // Walks the adapter for the ContractBean with this title; items of other types fail the
        // instanceof check, so the tap lands on the right position.
        for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
            Object item = list.listView.getAdapter().getItem(i);
            if (item instanceof com.fenravo.oa.bean.dao.ContractBean
                    && "港口装卸合同".equals(((com.fenravo.oa.bean.dao.ContractBean) item).getTitle())) {
                list.listView.performItemClick(null, i, 0);
                break;
            }
        }
        // The detail screen is launched for a result, and that intent is used below to return to
        // the list.
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        ContractDetilsActivity detail = start(ContractDetilsActivity.class, open.intent);
        waitFor(() -> CrmScreens.texts(detail.detailContainer).contains("港口装卸合同"));
        assertTrue(CrmScreens.texts(detail.detailContainer).contains("90000"));

        // The pay cycle row opens the plan list with a plain start.
        detail.detailContainer.findViewById(R.id.tad_pay_cycle).performClick();
        PayPlanListActivity plans = start(PayPlanListActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> rowTexts(plans.listView).contains("45000"));
        // One list row for each entry of the arrange JSON gives 2.
        assertEquals(2, plans.listView.getAdapter().getCount());

        detail.onBackPressed();
        // Leaving the detail screen with back sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // its reviewer has read it
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, null);
        // After the return the list reloads and the row switches from unread to read.
        waitFor(() -> CrmDetails.row(list.listView, "港口装卸合同").contains("已读"));
    }

    /** The list's menu entries 我负责 and 待我审阅 show the contracts I head and the ones waiting for my review. */
    @Test
    public void theListMenuShowsMineAndTheOnesWaitingForMyReview() throws Exception {
        // The first contract keeps head 1. The second is changed through putAll on the row find
        // returns to head 2 with user 1 as approver, and the test relies on that change reaching
        // what the screens load.
        storedContract("办公楼租赁合同");
        AppSession.backend.store.find("contract", "contractId", storedContract("安保服务合同"))
                .putAll(com.fenravo.stub.backend.Store.row("headId", 2L, "approvalUserId", 1L));
        ContractListActivity list = start(ContractListActivity.class, new Intent());
        waitFor(() -> rowTexts(list.listView).contains("安保服务合同"));
        list.rightView.getChildAt(0).performClick();
        // Menu entry 0 keeps only contracts headed by the user, so the head-2 contract drops out.
        tapPopupItem(0);
        waitFor(() -> !rowTexts(list.listView).contains("安保服务合同"));
        assertTrue(rowTexts(list.listView).contains("办公楼租赁合同"));
        list.rightView.getChildAt(0).performClick();
        // Menu entry 2 keeps only contracts with the user as approver; the first contract has no
        // approvalUserId, so it drops out.
        tapPopupItem(2);
        waitFor(() -> !rowTexts(list.listView).contains("办公楼租赁合同"));
        assertTrue(rowTexts(list.listView).contains("安保服务合同"));
    }

    /**
     * Seeds a minimal contract headed by user 1 with status 0 and amount field mondy 80000.0, and
     * returns its new id.
     */
    private int storedContract(String title) {
        int id = AppSession.backend.store.nextId("contract", "contractId");
        AppSession.backend.store.insert("contract", com.fenravo.stub.backend.Store.row("contractId", id,
                "title", title, "cusName", "东方物流", "status", 0L, "headId", 1L, "mondy", 80000.0,
                "signTime", "2026-01-05 00:00:00", "startTime", "2026-01-06 00:00:00", "endTime", "2026-12-31 00:00:00",
                "_companyId", 1));
        return id;
    }

    @Test
    public void addsACollectionPlanAndARecordOnTheContractTabs() throws Exception {
        int contractId = storedContract("仓储服务合同");
        // The detail screen takes contractId and headId as extras, and the title text shows once
        // its load has finished.
        SDContractDetails2Activity detail = start(SDContractDetails2Activity.class,
                new Intent().putExtra("contractId", contractId).putExtra("headId", 1));
        waitFor(() -> "仓储服务合同".equals(detail.detailNameText.getText().toString()));

        // "+" → 回款计划
        detail.rightView.getChildAt(0).performClick();
        // Popup entry 1 adds a collection plan.
        tapPopupItem(1);
        ShadowActivity.IntentForResult planIntent = shadowOf(detail).getNextStartedActivityForResult();
        SDContractBackPlanAddActivity plan = start(SDContractBackPlanAddActivity.class, planIntent.intent);
        tapTitleButton(plan, "保存");
        // Saving an empty plan shows the data_not_whole message.
        assertEquals(plan.getString(R.string.data_not_whole), toast());
        // the head picker confirmed with nobody ticked empties the head, until one is picked
        CrmForms.pickUsers(plan, R.id.layhead);
        assertEquals("", ((android.widget.TextView) plan.findViewById(R.id.inhead)
                .findViewById(R.id.tvValue)).getText().toString());
        // Picking user 1 sets the head that the stored headId checks.
        CrmForms.pickUsers(plan, R.id.layhead, 1);
        plan.onDateSelected(2026, 6, 30, "");
        // The period picker answers result_data 1, which is stored as qc 2 and listed as "(2期)",
        // so the stored period is the picked index plus one.
        plan.findViewById(R.id.layqc).performClick();
        shadowOf(plan).receiveResult(shadowOf(plan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result_data", 1));
        // The money editor hands its text back under "value", and the store keeps it as the string
        // "30000".
        plan.findViewById(R.id.laymoney).performClick();
        shadowOf(plan).receiveResult(shadowOf(plan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", "30000"));
        tapTitleButton(plan, "保存");
        waitFor(plan::isFinishing);
        // contractId is queried as a long because the stored rows hold it as a long.
        Map<String, Object> storedPlan = last("backPlan", "contractId", (long) contractId);
        assertEquals("30000", storedPlan.get("money"));
        assertEquals(2L, storedPlan.get("qc"));
        assertEquals(1L, storedPlan.get("headId"));

        // Returning to the detail screen and opening the plan tab reloads the plan list.
        shadowOf(detail).receiveResult(planIntent.intent, Activity.RESULT_OK, new Intent());
        detail.findViewById(R.id.tv_backPlan).performClick();
        waitFor(() -> rowTexts(detail.listView).contains("30000"));
        // A plan row reads as the unpadded date, the amount, and the period in parentheses.
        assertTrue(rowTexts(detail.listView).contains("2026-6-30 30000 (2期)"));

        // "+" → 回款记录
        detail.rightView.getChildAt(0).performClick();
        // Popup entry 2 adds a collection record.
        tapPopupItem(2);
        ShadowActivity.IntentForResult recordIntent = shadowOf(detail).getNextStartedActivityForResult();
        SDContractBackRecordAddActivity record = start(SDContractBackRecordAddActivity.class, recordIntent.intent);
        // its first pay way is the app's own: value 1 is 支票, as the record rows show it
        assertEquals("支票", ((android.widget.TextView) record.findViewById(R.id.inpayway)
                .findViewById(R.id.tvValue)).getText().toString());
        record.onDateSelected(2026, 7, 1, "");
        // As with the plan, result_data 1 becomes qici 2.
        record.findViewById(R.id.layqc).performClick();
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result_data", 1));
        record.findViewById(R.id.laymoney).performClick();
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", "30000"));
        tapTitleButton(record, "保存");
        waitFor(record::isFinishing);
        Map<String, Object> storedRecord = last("backRecord", "contractId", (long) contractId);
        assertEquals("30000", storedRecord.get("money"));
        assertEquals(2L, storedRecord.get("qici"));

        // After the return the record tab lists the new record with its period "(2期)".
        shadowOf(detail).receiveResult(recordIntent.intent, Activity.RESULT_OK, new Intent());
        detail.findViewById(R.id.tv_back).performClick();
        waitFor(() -> rowTexts(detail.listView).contains("(2期)"));
    }

    @Test
    public void editsAContractKeepingItsCustomerAndDeletesIt() throws Exception {
        int customerId = customer("南方电器");
        int contractId = AppSession.backend.store.nextId("contract", "contractId");
        // The customer is given as cusId and cusName, and the edit must leave cusId unchanged.
        AppSession.backend.store.insert("contract", com.fenravo.stub.backend.Store.row("contractId", contractId,
                "title", "电器采购合同", "chanceName", "电器采购", "cusId", (long) customerId, "cusName", "南方电器",
                "mondy", 120000.0, "sale", 9.5, "signTime", "2026-01-05 00:00:00", "startTime", "2026-01-06 00:00:00",
                "endTime", "2026-12-31 00:00:00", "headId", 1L, "owner", "张三", "cusContact", "吴经理", "payWay", 1L,
                "contractType", 1L, "status", 0L, "_companyId", 1));

        // the edit icon of the contract's tabs
        SDContractDetails2Activity detail = start(SDContractDetails2Activity.class,
                new Intent().putExtra("contractId", contractId).putExtra("headId", 1));
        waitFor(() -> "电器采购合同".equals(detail.detailNameText.getText().toString()));
        // The edit icon opens the edit screen with a plain start.
        detail.findViewById(R.id.ivDetail).performClick();
        SDContractEditActivity edit = start(SDContractEditActivity.class, shadowOf(detail).getNextStartedActivity());
        // The customer name appears once the edit screen has loaded the stored contract.
        waitFor(() -> "南方电器".equals(((android.widget.TextView) edit.findViewById(R.id.incusName)
                .findViewById(R.id.tvValue)).getText().toString()));

        edit.findViewById(R.id.laytitle).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", "电器年度采购合同"));
        // The operation title button opens a dialog, and its 保存 item saves.
        tapTitleButton(edit, edit.getString(R.string.contract_operation));
        CrmScreens.tapDialogItem("保存");
        waitFor(edit::isFinishing);
        Map<String, Object> stored = AppSession.backend.store.find("contract", "contractId", contractId);
        assertEquals("电器年度采购合同", stored.get("title"));
        // The stored customer id still matches after the save, so editing the title keeps the
        // customer.
        assertEquals(String.valueOf(customerId), String.valueOf(stored.get("cusId")));

        // A fresh edit screen started with the same extras shows the new title, which proves the
        // save was stored.
        SDContractEditActivity again = start(SDContractEditActivity.class,
                new Intent().putExtra("contractId", contractId).putExtra("headId", 1));
        waitFor(() -> "电器年度采购合同".equals(((android.widget.TextView) again.findViewById(R.id.intitle)
                .findViewById(R.id.tvValue)).getText().toString()));
        tapTitleButton(again, again.getString(R.string.contract_operation));
        // The 删除 item removes the row, after which find returns null.
        CrmScreens.tapDialogItem("删除");
        waitFor(again::isFinishing);
        assertTrue(AppSession.backend.store.find("contract", "contractId", contractId) == null);
    }

    /** Taps the list row (the header is row 0) and the entry of the operate menu it shows. */
    private static void operate(com.fenravo.oa.view.xlistview.XListView list, int row, int entry) {
        list.performItemClick(null, row + 1, 0);
        android.support.v7.app.AlertDialog menu =
                (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, entry, 0);
    }

    /** Edit from the list's first row: the form loads the row, its amount is changed and saved. */
    private static void editMoney(com.fenravo.oa.ui.base.BaseLoadMoreDataActivity list,
                                  Class<? extends com.fenravo.oa.ui.base.BaseActivity> form, String from, String to) throws Exception {
        // Entry 0 of the operate menu opens the edit form for the first data row.
        operate(list.listView, 0, 0);
        com.fenravo.oa.ui.base.BaseActivity edit = start(form, shadowOf(list).getNextStartedActivity());
        // Waiting for the old amount shows that the form has loaded the stored row before it is
        // changed.
        waitFor(() -> from.equals(((android.widget.TextView) edit.findViewById(R.id.inmoney)
                .findViewById(R.id.tvValue)).getText().toString()));
        edit.findViewById(R.id.laymoney).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", to));
        tapTitleButton(edit, "保存");
        waitFor(edit::isFinishing);
    }

    /**
     * Seeds a collection plan for the contract with period 1 and head 1, and returns its id.
     */
    private static int plan(int contractId, String money) {
        int id = AppSession.backend.store.nextId("backPlan", "id");
        AppSession.backend.store.insert("backPlan", com.fenravo.stub.backend.Store.row("id", id, "contractId",
                (long) contractId, "planTime", "2026-9-1", "qc", 1L, "money", money, "headId", 1L, "_companyId", 1));
        return id;
    }

    @Test
    public void thePlanListEditsAndDeletesAPlan() throws Exception {
        int contractId = storedContract("物流园租赁合同");
        int first = plan(contractId, "10000");
        int second = plan(contractId, "20000");
        Intent listIntent = new Intent().putExtra("contractId", contractId);
        SDContractBackPlanListActivity list = start(SDContractBackPlanListActivity.class, listIntent);
        waitFor(() -> rowTexts(list.listView).contains("20000"));

        // Editing changes the first plan in place: its amount becomes 15000 and the contract still
        // has exactly two plans.
        editMoney(list, SDContractBackPlanAddActivity.class, "10000", "15000");
        assertEquals("15000", AppSession.backend.store.find("backPlan", "id", first).get("money"));
        assertEquals(2, AppSession.backend.store.findAll("backPlan", "contractId", (long) contractId).size());

        // Entry 1 of the operate menu on the second row deletes that plan, and both the store and
        // the list must lose it.
        operate(list.listView, 1, 1);
        waitFor(() -> AppSession.backend.store.find("backPlan", "id", second) == null);
        waitFor(() -> !rowTexts(list.listView).contains("20000"));
    }

    @Test
    public void theRecordListEditsAndDeletesARecord() throws Exception {
        int contractId = storedContract("冷链运输合同");
        int id = AppSession.backend.store.nextId("backRecord", "id");
        // Seeds a collection record for the contract, with the amount kept as a string.
        AppSession.backend.store.insert("backRecord", com.fenravo.stub.backend.Store.row("id", id, "contractId",
                (long) contractId, "realTime", "2026-3-1", "qici", 1L, "money", "8000", "payWay", 1L, "invoice", 0L,
                "headId", 1L, "_companyId", 1));
        SDContractBackRecordListActivity list = start(SDContractBackRecordListActivity.class,
                new Intent().putExtra("contractId", contractId));
        waitFor(() -> rowTexts(list.listView).contains("8000"));

        // The record's amount is edited in place, through the same operate menu and money editor
        // as the plan list.
        editMoney(list, SDContractBackRecordAddActivity.class, "8000", "9000");
        assertEquals("9000", AppSession.backend.store.find("backRecord", "id", id).get("money"));

        // Entry 1 of the operate menu on the only row deletes the record.
        operate(list.listView, 0, 1);
        waitFor(() -> AppSession.backend.store.find("backRecord", "id", id) == null);
        waitFor(() -> !rowTexts(list.listView).contains("8000"));
    }

    /** Opens a row's text editor and hands back the value. */
    private static void edit(Activity form, int row, String key, String value) {
        form.findViewById(row).performClick();
        // The result key differs by editor: text rows use "value" and the amount row uses
        // "result".
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(key, value));
    }

    @Test
    public void theFullFormCreatesAContractFromAPickedChance() throws Exception {
        int customerId = customer("远洋航运");
        int chanceId = AppSession.backend.store.nextId("chance", "chanceId");
        // The chance is given an empty cc list.
        AppSession.backend.store.insert("chance", com.fenravo.stub.backend.Store.row("chanceId", chanceId,
                "name", "远洋航运续约", "cusCompanyId", (long) customerId, "cusName", "远洋航运",
                "cc", new java.util.ArrayList<String>(), "_companyId", 1));
        SDContractAddActivity form = start(SDContractAddActivity.class, new Intent());
        // Creating with an empty form shows data_not_whole.
        tapTitleButton(form, form.getString(R.string.contract_found));
        assertEquals(form.getString(R.string.data_not_whole), toast());

        edit(form, R.id.laytitle, "value", "远洋航运年度合同");
        // the chance picker: a tap returns the chance, which fixes the customer
        form.findViewById(R.id.laychanceName).performClick();
        Intent pickerIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        // The chance picker is started by hand from the recorded intent and must finish as soon as
        // a row is tapped.
        SDContractChanceListActivity picker = start(SDContractChanceListActivity.class, pickerIntent);
        waitFor(() -> rowTexts(picker.listView).contains("远洋航运续约"));
        // Finds the adapter position of the SDChanceEntity with this name, skipping items of other
        // types.
        for (int i = 0; i < picker.listView.getAdapter().getCount(); i++) {
            Object item = picker.listView.getAdapter().getItem(i);
            if (item instanceof com.fenravo.oa.bean.dao.SDChanceEntity
                    && "远洋航运续约".equals(((com.fenravo.oa.bean.dao.SDChanceEntity) item).getName())) {
                picker.listView.performItemClick(null, i, 0);
                break;
            }
        }
        assertTrue(picker.isFinishing());
        // Relays the picker's own result, which sets the chance and, through its cusCompanyId, the
        // customer.
        shadowOf(form).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The amount comes back under "result" and is stored as the double 200000.0.
        edit(form, R.id.laymondy, "result", "200000");
        edit(form, R.id.laysale, "value", "9.5");
        edit(form, R.id.laycusContact, "value", "钱经理");
        // The dates are set in the order sign, end, start, and each row tap comes before its
        // onDateSelected call.
        form.findViewById(R.id.laysignTime).performClick();
        form.onDateSelected(2026, 1, 10, "");
        form.findViewById(R.id.layendTime).performClick();
        form.onDateSelected(2026, 12, 31, "");
        form.findViewById(R.id.laystartTime).performClick();
        // A start day before the sign day is rejected with the starttime_must_big_signtime toast.
        form.onDateSelected(2026, 1, 5, "");
        assertEquals(form.getString(R.string.starttime_must_big_signtime), toast());
        // A start day after the sign day is accepted, and it is stored in the unpadded form that
        // the later assertion checks.
        form.onDateSelected(2026, 1, 15, "");
        // User 1 is picked as both head and owner.
        com.fenravo.oa.ui.crm.CrmForms.pickUsers(form, R.id.layheadId, 1);
        com.fenravo.oa.ui.crm.CrmForms.pickUsers(form, R.id.layowner, 1);
        tapTitleButton(form, form.getString(R.string.contract_found));
        waitFor(form::isFinishing);
        // The success toast is checked once the form has finished.
        assertEquals(form.getString(R.string.contract_found_success), toast());

        Map<String, Object> stored = last("contract", "title", "远洋航运年度合同");
        // cusId is never typed in; it comes from the picked chance's cusCompanyId.
        assertEquals((long) customerId, stored.get("cusId"));
        assertEquals("远洋航运续约", stored.get("chanceName"));
        assertEquals(200000.0, stored.get("mondy"));
        assertEquals("2026-1-15", stored.get("startTime"));
    }

    @Test
    public void theContractTabsChangeTheContractsStatus() throws Exception {
        int contractId = storedContract("设备维保合同");
        SDContractDetails2Activity detail = start(SDContractDetails2Activity.class,
                new Intent().putExtra("contractId", contractId).putExtra("headId", 1));
        waitFor(() -> "设备维保合同".equals(detail.detailNameText.getText().toString()));
        // The status row opens the shared SDCommSelectedActivity picker, which the class-name
        // check confirms.
        detail.findViewById(R.id.layStatue).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(com.fenravo.oa.ui.SDCommSelectedActivity.class.getName(), picker.getComponent().getClassName());
        // Answering with result_data 1 stores status 1 and relabels the status as 结束.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result_data", 1));
        waitFor(() -> Long.valueOf(1).equals(AppSession.backend.store.find("contract", "contractId", contractId).get("status")));
        assertEquals("结束", detail.statusText.getText().toString());
    }
}
