package com.fenravo.oa.ui.crm.clues;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmForms.pickUsers;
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
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ClueTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** A clue names its customer and follower; without a contact it is not sent. */
    @Test
    public void clueIsStoredForItsFollower() throws Exception {
        // The customer is stored first so the company picker on the form can find it.
        CrmScreens.customer("星河科技");
        int before = count("clue");
        // Two passes are run, so the count must grow by two and the checks read the second clue.
        for (int i = 1; i <= 2; i++) {
            ClueActivity form = start(ClueActivity.class, new Intent());
            type(form, R.id.tad_clue_name, "线索" + i);
            pickCompany(form, R.id.tad_customer_name, "星河科技");
            // Picking user 3 as follower sets headId. Unlike a chance, a clue's headId is the
            // follower, not the author.
            pickUsers(form, R.id.tad_follow_people, 3);
            // Name, company and follower are filled, so the expected refusal is the missing
            // contact.
            tapTitleButton(form, form.getString(R.string.crm_clue_submit));
            assertEquals("联系方式不能为空", toast());
            type(form, R.id.tad_contact, "021-5555000" + i);
            type(form, R.id.tad_instructions, "展会上认识");
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.crm_clue_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(before + 2, count("clue"));
        Map<String, Object> clue = last("clue");
        assertEquals("线索2", clue.get("name"));
        assertEquals("星河科技", clue.get("cusName"));
        // headId is the picked follower (user 3), not the signed-in author.
        assertEquals("3", clue.get("headId"));
        assertEquals("2", clue.get("approveUserId"));
    }

    /** A clue as the form stores it, written by lisi and copied to me. */
    private static void stored(String name, int followerId) {
        Store store = AppSession.backend.store;
        // The clue is written by user 2 and reviewed by user 3, and its cc list holds "1", the
        // signed-in user. headId gives the follower chosen per call.
        store.insert("clue", Store.row("clueId", store.nextId("clue", "clueId"), "name", name, "cusName", "星河科技",
                "contact", "021-55550001", "remark", "展会上认识", "headId", String.valueOf(followerId), "userId", "2",
                "approveUserId", "3", "cc", new ArrayList<String>(Arrays.asList("1")), "status", 0, "departmentId", "2",
                "createTime", "2026-03-02 10:00:00", "_companyId", 1));
    }

    /** From the market hub: the clues, found by name, the ones I follow, one opened with its reply. */
    @Test
    public void cluesAreListedFoundAndOpened() throws Exception {
        // The signed-in user (id 1) follows this clue.
        stored("星河展会线索", 1);
        // User 3 follows this clue, so the "我负责" filter must drop it.
        stored("星河官网线索", 3);
        ClueListActivity list = CrmLists.fromHub(0, 3, ClueListActivity.class);
        waitFor(() -> rowTexts(list.listView).contains("星河展会线索") && rowTexts(list.listView).contains("星河官网线索"));

        // The search must show the author's name for the matching clue and leave out the other
        // one.
        BaseSearchActivity search = CrmLists.search(list, 5, "官网", "星河官网线索");
        assertTrue(rowTexts(search.listView).contains("李四"));
        assertFalse(rowTexts(search.listView).contains("星河展会线索"));

        list.rightView.getChildAt(0).performClick();
        // Popup row 0 switches the list to the clues the signed-in user follows.
        tapPopupItem(0);
        assertEquals("我负责", list.titleText.getText().toString());
        waitFor(() -> !rowTexts(list.listView).contains("星河官网线索"));
        Store store = AppSession.backend.store;
        // Reply type 38 binds to a clue through bid, the clueId as a string. It is inserted before
        // the detail opens.
        store.insert("reply", Store.row("rid", store.nextId("reply", "rid"), "bid",
                String.valueOf(store.find("clue", "name", "星河展会线索").get("clueId")), "type", 38, "uid", "2",
                "realName", "李四", "content", "客户已回电", "replyTime", "2026-03-03 09:00:00", "annex", new ArrayList<>()));
        ClueDetilsActivity detail = CrmDetails.open(ClueDetilsActivity.class,
                CrmDetails.tapRow(list, list.listView, "星河展会线索"), "星河展会线索");
        String shown = CrmDetails.text(detail);
        // The detail must show the author (user 2), the follower (the signed-in user) and the
        // remark.
        assertTrue(shown.contains("李四") && shown.contains("张三") && shown.contains("展会上认识"));
        waitFor(() -> rowTexts(detail.listView).contains("客户已回电"));

        // pull to refresh: the reply is listed once
        detail.onRefresh();
        // Refreshing has no state to wait on, so the test lets one second pass before counting.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // the number of times the reply appears. One listing gives 2 pieces and so 1. A reply
        // added again on refresh would give 3 pieces and so 2.
        assertEquals(1, rowTexts(detail.listView).split("客户已回电", -1).length - 1);
    }
}
