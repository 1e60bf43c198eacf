/*
 * Robolectric tests of the sales-chance screens against the stub backend store, each run after a
 * sign-in with the dictionaries synced. The form test fills ChanceActivity twice and checks the
 * stored rows. The list test seeds chances with stored(), then goes through the customer hub, the
 * search, the title menu's review filter and one detail screen with a reply.
 */
package com.fenravo.oa.ui.crm.chance;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmForms.pickDictionary;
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

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.ui.crm.BaseSearchActivity;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmLists;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ChanceTest {

    @Before
    public void signIn() throws Exception {
        // Signing in before each test fills the dictionaries that the sale-stage picker reads.
        CrmScreens.signIn("zhangsan");
    }

    /** A chance goes out with its sale stage (level = 1 + the stage's value), followed by the author. */
    @Test
    public void chanceIsStoredWithItsStage() throws Exception {
        // The customer must exist before the form opens, so the company picker can find it by
        // name.
        CrmScreens.customer("远航物流");
        int before = count("chance");
        // The loop runs twice. The count must grow by two and the checks read the second row,
        // whose stage index is 2.
        for (int i = 1; i <= 2; i++) {
            ChanceActivity form = start(ChanceActivity.class, new Intent());
            type(form, R.id.tad_chance_title, "机会" + i);
            pickCompany(form, R.id.tad_customer_name, "远航物流");
            type(form, R.id.tad_contact, "1390000000" + i);
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            // Every other required field is filled at this point, so the only refusal expected is
            // the missing sale stage.
            assertEquals("销售阶段不能为空", toast());
            // Each pass picks a different dictionary entry, so the stored level differs between
            // the two chances.
            pickDictionary(form, R.id.tad_sale_phase, i);
            type(form, R.id.tad_instructions, "需要报价");
            // The approver with user id 2 is the one expected in approveUserId.
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(before + 2, count("chance"));
        Map<String, Object> chance = last("chance");
        assertEquals("机会2", chance.get("name"));
        assertEquals("远航物流", chance.get("cusName"));
        // The second pass picked stage index 2, and the stored level is expected to be "3".
        assertEquals("3", chance.get("level"));
        // headId is the author's id. The form stores the signed-in user, id 1, as the follower.
        assertEquals("1", chance.get("headId"));
        assertEquals("2", chance.get("approveUserId"));
    }

    /** A chance as the form stores it: written by one user, followed by him, for another's review. */
    private static Map<String, Object> stored(String name, int userId, int reviewerId) {
        // The row is built with the same keys and string-typed ids that the form test reads back.
        Store store = AppSession.backend.store;
        // status 0 is the value before review. The test below checks that it turns to 1 once the
        // reviewer opens the chance.
        return store.insert("chance", Store.row("chanceId", store.nextId("chance", "chanceId"), "name", name,
                "cusName", "远航物流", "contact", "13900000000", "level", "2", "description", "需要报价",
                "headId", String.valueOf(userId), "userId", String.valueOf(userId), "approveUserId", String.valueOf(reviewerId),
                "cc", new ArrayList<String>(), "status", 0, "departmentId", "2", "createTime", "2026-03-02 10:00:00",
                "_companyId", 1));
    }

    /** From the customer hub: the chances, found by name, the ones waiting for my review, one opened. */
    @Test
    public void chancesAreListedFoundAndReviewed() throws Exception {
        // The first chance is written by the signed-in user (id 1) for user 2 to review. The
        // second is written by user 2 for the signed-in user, so only the second belongs under
        // "waiting for my review".
        stored("年度续约机会", 1, 2);
        Map<String, Object> mine = stored("仓储扩容机会", 2, 1);
        ChanceListActivity list = CrmLists.fromHub(1, 6, ChanceListActivity.class);
        waitFor(() -> rowTexts(list.listView).contains("年度续约机会") && rowTexts(list.listView).contains("仓储扩容机会"));

        // Searching "续约" must list the matching chance with its author's name and leave out the
        // other chance.
        BaseSearchActivity search = CrmLists.search(list, 5, "续约", "年度续约机会");
        assertTrue(rowTexts(search.listView).contains("张三"));
        assertFalse(rowTexts(search.listView).contains("仓储扩容机会"));

        list.rightView.getChildAt(0).performClick();
        // Popup row 2 switches the list to the chances waiting for my review. The title changes,
        // and the chance whose reviewer is user 2 drops out.
        tapPopupItem(2);
        assertEquals("待我审阅", list.titleText.getText().toString());
        waitFor(() -> !rowTexts(list.listView).contains("年度续约机会"));
        Store store = AppSession.backend.store;
        // Reply type 37 binds the reply to a chance through bid, which holds the chanceId as a
        // string. It is inserted before the detail opens so that its first load includes the
        // reply.
        store.insert("reply", Store.row("rid", store.nextId("reply", "rid"), "bid", String.valueOf(mine.get("chanceId")),
                "type", 37, "uid", "2", "realName", "李四", "content", "下周签约", "replyTime", "2026-03-03 09:00:00",
                "annex", new ArrayList<>()));
        ChanceDetilsActivity detail = CrmDetails.open(ChanceDetilsActivity.class,
                CrmDetails.tapRow(list, list.listView, "仓储扩容机会"), "仓储扩容机会");
        String shown = CrmDetails.text(detail);
        assertTrue(shown.contains("李四") && shown.contains("需求确认") && shown.contains("远航物流"));
        // The stored row is expected to have moved from status 0 to 1 once its reviewer opened it.
        assertEquals(1, mine.get("status"));
        // The replies load after the header, so the test waits for the reply's text to appear.
        waitFor(() -> rowTexts(detail.listView).contains("下周签约"));
    }
}
