/*
 * Drives the purchase-plan screens under Robolectric against the in-process stub backend and
 * checks what each screen writes to or reads from its "procurement" table. fill() gives each
 * submission a fresh create form. stored() seeds rows shaped like the form's output, so the list,
 * search and detail screens have known data. The hub test also seeds unread counters in the local
 * database before opening the purchasing hub and checks that the plans entry clears one of them.
 */
package com.fenravo.oa.ui.crm.purchase;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmScreens.rowTexts;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.AppSession;
import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.crm.BaseSearchActivity;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmLists;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.ui.crm.SDPurchaseActivity;
import com.fenravo.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class PurchasePlanTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    private PurchasePlanCreateActivity fill(String title, String number, String price) {
        // Each call starts a new activity from an empty intent, so nothing typed in an earlier
        // form carries over. Content, way and last price are fixed; only title, quantity and this
        // price vary.
        PurchasePlanCreateActivity form = start(PurchasePlanCreateActivity.class, new Intent());
        type(form, R.id.tad_purchase_title, title);
        type(form, R.id.tad_purchase_content, "办公椅");
        type(form, R.id.tad_purchase_way, "新员工入职");
        type(form, R.id.tad_purchase_number, number);
        type(form, R.id.tad_purchase_last_price, "100");
        type(form, R.id.tad_purchase_this_price, price);
        return form;
    }

    /** The total follows quantity times price (a decimal price too); the plan needs an approver. */
    @Test
    public void planIsStoredForItsApprover() throws Exception {
        int before = count("procurement");
        PurchasePlanCreateActivity form = fill("采购计划一", "5", "120");
        // The total is quantity times this price, shown as a double string: 5 × 120 gives "600.0"
        // before anything is submitted.
        assertEquals("600.0", form.totalPriceView.getContent());
        tapTitleButton(form, form.getString(R.string.sumbit));
        // Without an approver the submit must only raise the empty-approver toast, and the
        // unchanged count shows that no row was stored.
        assertEquals("审阅人不能为空", toast());
        assertEquals(before, count("procurement"));
        pickApprover(form, 2);
        tapTitleButton(form, form.getString(R.string.sumbit));
        // Submission is asynchronous, so the test polls until the form finishes before starting
        // the next one or counting rows.
        waitFor(form::isFinishing);

        form = fill("采购计划二", "4", "12.5");
        // A decimal price is kept in the product: 4 × 12.5 gives "50.0".
        assertEquals("50.0", form.totalPriceView.getContent());
        pickApprover(form, 2);
        tapTitleButton(form, form.getString(R.string.sumbit));
        waitFor(form::isFinishing);

        assertEquals(before + 2, count("procurement"));
        // last() yields the newest row, so these checks concern the second plan. The way field
        // comes back as "remark", and the picked approver 2 comes back as a string.
        Map<String, Object> plan = last("procurement");
        assertEquals("采购计划二", plan.get("title"));
        assertEquals("新员工入职", plan.get("remark"));
        assertEquals("50.0", plan.get("money"));
        assertEquals("2", plan.get("approvalUserId"));
    }

    /** A plan as the form stores it, applied for by lisi with me as approver. */
    private static void stored(String title, String content) {
        // The row goes straight into the stub store with the next free taskId, bypassing the form.
        // approvalUserId "1" with approvalStatus 0 sets it up as pending, and money "600.0" is 5 ×
        // 120 as the form would compute it.
        Store store = AppSession.backend.store;
        store.insert("procurement", Store.row("taskId", store.nextId("procurement", "taskId"), "title", title,
                "content", content, "remark", "新员工入职", "quantity", "5", "lastPrice", "100", "price", "120",
                "money", "600.0", "applyUserId", "2", "userId", "2", "approvalUserId", "1", "approvalStatus", 0,
                "cc", new ArrayList<String>(), "departmentId", "2", "createTime", "2026-03-02 10:00:00", "_companyId", 1));
    }

    /** The plans list with their applicants; the search finds one by title and opens it for my approval. */
    @Test
    public void plansAreListedFoundAndOpened() throws Exception {
        stored("三月办公椅采购", "办公椅");
        stored("三月打印机采购", "打印机");
        PurchasePlanActivity list = start(PurchasePlanActivity.class, new Intent());
        // The list loads asynchronously, so the wait covers both titles before the applicant name
        // is checked.
        waitFor(() -> rowTexts(list.listView).contains("三月办公椅采购") && rowTexts(list.listView).contains("三月打印机采购"));
        assertTrue(rowTexts(list.listView).contains("李四"));

        BaseSearchActivity search = CrmLists.search(list, 1, "打印机", "三月打印机采购");
        // tapRow hands back the intent that the detail screen is later started with; the search
        // results are checked after the tap.
        Intent open = CrmDetails.tapRow(search, search.listView, "三月打印机采购");
        assertTrue(rowTexts(search.listView).contains("李四"));
        assertFalse(rowTexts(search.listView).contains("三月办公椅采购"));

        PurchasePlanDetailActivity detail = CrmDetails.open(PurchasePlanDetailActivity.class, open, "三月打印机采购");
        String shown = CrmDetails.text(detail);
        assertTrue(shown.contains("李四") && shown.contains("新员工入职") && shown.contains("600.0"));
        // The reply button is expected to carry the approval label, because the plan was seeded
        // with the signed-in user as approver.
        assertEquals(detail.getString(R.string.approved_reply), ((TextView) detail.findViewById(R.id.tv_reply)).getText().toString());
    }

    /** The sales hub's 采购 tile: the purchasing hub badges the new plans; its plans entry clears them and opens the list. */
    @Test
    public void thePurchaseTileLeadsToThePlans() throws Exception {
        stored("四月显示器采购", "显示器");
        UnreadDao unread = new UnreadDao(RuntimeEnvironment.getApplication());
        String userId = AppSession.login.get("userId");
        // Two counters are seeded for the current user. Only the first is expected to drop to zero
        // once the plans entry is tapped, and the badge should show the 2 saved for it.
        unread.saveUnread(new UnreadEntity(8, 2, userId));
        unread.saveUnread(new UnreadEntity(23, 5, userId));
        SDPurchaseActivity hub = CrmLists.fromHub(3, 1, SDPurchaseActivity.class);
        assertEquals("采购", hub.titleText.getText().toString());
        assertTrue(CrmScreens.texts(hub.findViewById(R.id.procurement_red_icon)).contains("2"));

        hub.findViewById(R.id.pl_order).performClick();
        assertEquals(0, unread.getUnreadCount(8));
        assertEquals(3, unread.getUnreadCount(23));
        // The hub only records the started intent, so the list is started by hand from that intent
        // to prove that it opens the plans.
        PurchasePlanActivity list = start(PurchasePlanActivity.class, shadowOf(hub).getNextStartedActivity());
        waitFor(() -> rowTexts(list.listView).contains("四月显示器采购"));
    }
}
