/*
 * Robolectric tests of the competitor screens against the stub backend store, each run after a
 * sign-in. The enter helper stands in for the text editor by handing a ready "value" result to
 * whichever form row opened it. The competitor helper seeds rows the way the form stores them. The
 * tests cover the add form and its required fields, the name editor's limit, contact details and
 * editing, comments, shares filtered per competitor, following and retyping, deletion by long
 * press, adding a contact with a picked company, and editing a competitor loaded from the server.
 * Many tests keep the Map returned by store.find and check it after the screen acts, or poll the
 * store with waitFor.
 */
package com.fenravo.oa.ui.crm.competior;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmLists;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.workcircle.SendShareActivity;
import com.fenravo.oa.ui.workcircle.WorkcircleComposeTest;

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
public class CompetitorTest {

    @Before
    public void signIn() throws Exception {
        // Every test here starts signed in, because the forms send to the backend as that user.
        CrmScreens.signIn("zhangsan");
    }

    /** Taps a row of the form and types the value in the text editor it opens. */
    private void enter(android.app.Activity form, int row, String value) {
        // The row click starts the editor for a result. The editor is not run; its result is fed
        // back at once.
        form.findViewById(row).performClick();
        Intent editor = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        // RESULT_OK with a "value" extra is the shape that SDCrmEditTextActivity returns on save.
        org.robolectric.Shadows.shadowOf(form).receiveResult(editor, android.app.Activity.RESULT_OK,
                new Intent().putExtra("value", value));
    }

    /** A competitor is added with its description; name, manager and phone are required. */
    @Test
    public void competitorIsAddedWithItsDescription() throws Exception {
        // The count is taken first because earlier data may already hold competitors.
        int before = count("competition");
        for (int i = 1; i <= 2; i++) {
            SDCrmCompetiorAddActivity form = start(SDCrmCompetiorAddActivity.class, new Intent());
            // Only the name is filled before the first submit, so the refusal names the manager
            // field.
            enter(form, R.id.layName, "对手公司" + i);
            tapTitleButton(form, form.getString(R.string.crm_createclue));
            // The expected toast joins two string resources: the manager label followed by the
            // "not null" text.
            assertEquals(form.getString(R.string.activity_manager) + form.getString(R.string.notnull), toast());
            enter(form, R.id.layManager, "赵经理");
            // The digit after the fixed prefix is the loop index, so the second pass stores
            // "13800001002".
            enter(form, R.id.layPhone, "1380000100" + i);
            // The description is stored under the "remark" key.
            enter(form, R.id.layDescription, "华东区主要对手");
            tapTitleButton(form, form.getString(R.string.crm_createclue));
            waitFor(form::isFinishing);
            // The success toast is read after the form finishes, so the toast must outlive the
            // form.
            assertEquals(form.getString(R.string.add_success), toast());
        }
        assertEquals(before + 2, count("competition"));
        Map<String, Object> competitor = last("competition");
        assertEquals("对手公司2", competitor.get("name"));
        assertEquals("13800001002", competitor.get("mobile"));
        assertEquals("华东区主要对手", competitor.get("remark"));
    }

    /** The form's name row opens the editor, which tells the limit once the name reaches 20 characters. */
    @Test
    public void theNameEditorTellsTheLimit() {
        SDCrmCompetiorAddActivity form = start(SDCrmCompetiorAddActivity.class, new Intent());
        form.findViewById(R.id.layName).performClick();
        // The editor is built from the intent that the name row started, so it gets the name row's
        // extras.
        SDCrmEditTextActivity editor = start(SDCrmEditTextActivity.class,
                org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent);
        ((EditText) editor.findViewById(R.id.edValue)).setText("一二三四五六七八九十一二三四五六七八九十");
        // Setting 20 characters is enough for the toast; no save is tapped.
        assertEquals("最多20个字", toast());
    }

    /** A competitor of the signed-in user's company, stored as the competitor form stores it. */
    private static int competitor(String name) {
        Store store = AppSession.backend.store;
        int id = store.nextId("competition", "competitionId");
        // focus 0 means the competitor is not followed. The follow test expects it to become 1.
        store.insert("competition", Store.row("competitionId", id, "name", name, "focus", 0, "_companyId", 1));
        return id;
    }

    /** A competitor's contact opens with its details; 编辑 opens the contact form filled in and saves the change. */
    @Test
    public void contactIsShownAndEdited() throws Exception {
        Store store = AppSession.backend.store;
        // The contact links to its competitor through competitionId, stored as a string.
        int contactId = store.nextId("competitionContact", "contactId");
        store.insert("competitionContact", Store.row("contactId", contactId, "competitionId",
                String.valueOf(competitor("远景科技")), "contactName", "周经理", "contactPhone", "13900000001",
                "contactPosition", "销售总监", "_companyId", 1));
        // The contact's id goes in the "competionid" extra as a long.
        SDCrmCompetiorContactDetailActivity detail = start(SDCrmCompetiorContactDetailActivity.class,
                new Intent().putExtra("competionid", (long) contactId));
        TextView name = (TextView) detail.findViewById(R.id.tvname);
        // The detail loads from the backend, so the test waits for the name to appear.
        waitFor(() -> "周经理".equals(name.getText().toString()));
        tapTitleButton(detail, detail.getString(R.string.edit));
        // Edit opens the form with a plain start, not for a result.
        Intent edit = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        SDCrmCompetiorContactAddActivity form = start(SDCrmCompetiorContactAddActivity.class, edit);
        // Only the contact info changes. The name must survive the save unchanged, which the last
        // assertion checks.
        enter(form, R.id.layContactInfo, "13900000009");
        tapTitleButton(form, form.getString(R.string.save));
        waitFor(form::isFinishing);
        Map<String, Object> contact = store.find("competitionContact", "contactId", contactId);
        assertEquals("13900000009", contact.get("contactPhone"));
        assertEquals("周经理", contact.get("contactName"));
    }

    /** A comment on a competitor is stored and the box emptied; an empty box sends nothing. */
    @Test
    public void commentIsStored() throws Exception {
        int before = count("competitionRecord");
        SDCrmCompetiorDetailActivity detail = start(SDCrmCompetiorDetailActivity.class, new Intent()
                .putExtra("competitionId", (long) competitor("远景科技")).putExtra("competition", "远景科技"));
        // shareAdapter being set marks the end of the detail's load. Sending before that would
        // race it.
        waitFor(() -> detail.shareAdapter != null);
        // This first tap is on an empty box. The count check later proves that it stored nothing.
        detail.findViewById(R.id.btn_send).performClick();
        detail.contentEdit.setText("对手降价了");
        // setText does not give the box focus, so the current focus is set to it before sending.
        org.robolectric.Shadows.shadowOf(detail).setCurrentFocus(detail.contentEdit);
        detail.findViewById(R.id.btn_send).performClick();
        // The box is emptied only after a successful send, so the test waits for that.
        waitFor(() -> detail.contentEdit.getText().length() == 0);
        // Two taps must add exactly one record.
        assertEquals(before + 1, count("competitionRecord"));
        assertEquals("对手降价了", last("competitionRecord").get("content"));
    }

    /** Opens the competitor's detail from the list and shares the text through its "+" and the share composer. */
    private static void share(SDCrmCompetiorListActivity list, String name, String text) throws Exception {
        // tapRow returns the intent that the row's click started, and the detail is built from it.
        SDCrmCompetiorDetailActivity detail = start(SDCrmCompetiorDetailActivity.class, CrmDetails.tapRow(list, list.listView, name));
        detail.rightView.getChildAt(0).performClick();
        // The first child of the title bar's right side starts the share composer.
        SendShareActivity composer = start(SendShareActivity.class, org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
        WorkcircleComposeTest.pickCircle(composer);
        ((EditText) composer.findViewById(R.id.et_base_content)).setText(text);
        composer.rightView.getChildAt(0).performClick();
        // The share reaches the store after the composer acts, so the test waits on the store.
        waitFor(() -> AppSession.backend.store.find("share", "content", text) != null);
    }

    /** A competitor opens from the competition hub's labelled tile and lists only its own shares; following it and changing its type are saved and the list row follows. */
    @Test
    public void competitorIsFollowedAndRetyped() throws Exception {
        // The stored row is kept to observe the follow and type changes that the detail sends.
        Map<String, Object> stored = AppSession.backend.store.find("competition", "competitionId", competitor("星河软件"));
        // A second competitor's share must not show on the first one's detail.
        competitor("远景科技");
        SDCrmCompetitionActivity hub = CrmLists.fromHub(0, 2, SDCrmCompetitionActivity.class);
        assertTrue(CrmScreens.texts(hub.findViewById(R.id.laycompetitioninfo)).contains("竞争信息"));
        // A height above zero shows that the competitor tile was laid out and not hidden.
        assertTrue(hub.findViewById(R.id.laycompetitor).getHeight() > 0);
        hub.findViewById(R.id.laycompetitor).performClick();
        SDCrmCompetiorListActivity list = start(SDCrmCompetiorListActivity.class,
                org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity());
        share(list, "星河软件", "星河软件降价");
        // Each competitor gets one share, so the detail list can be checked for mixing.
        share(list, "远景科技", "远景科技扩张");
        SDCrmCompetiorDetailActivity detail = start(SDCrmCompetiorDetailActivity.class,
                CrmDetails.tapRow(list, list.listView, "星河软件"));
        assertEquals("星河软件", detail.detailNameView.getText().toString());
        waitFor(() -> CrmScreens.rowTexts(detail.listView).contains("星河软件降价"));
        assertFalse(CrmScreens.rowTexts(detail.listView).contains("远景科技扩张"));
        detail.interestButton.performClick();
        // The button text turns to cancelattention once the follow is saved, and the row's focus
        // becomes 1.
        waitFor(() -> detail.getString(R.string.cancelattention).equals(detail.interestButton.getText().toString()));
        assertEquals(1, stored.get("focus"));
        detail.findViewById(R.id.layStatue).performClick();
        // The status row opens a picker for a result. The test answers it as a picker would, with
        // id 2 and the type's name.
        Intent picker = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(detail).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putExtra("id", 2).putExtra("value", "间接竞争"));
        // The type id is stored as the string "2" under "competitiveness".
        waitFor(() -> "2".equals(stored.get("competitiveness")));
        // The list started earlier must show the new type in the competitor's row without being
        // restarted.
        waitFor(() -> CrmDetails.row(list.listView, "星河软件").contains("间接竞争"));
    }

    /** A long press offers to delete a competitor; 是 deletes it and the list loads again without it. */
    @Test
    public void competitorIsDeleted() throws Exception {
        int id = competitor("旧对手公司");
        SDCrmCompetiorListActivity list = start(SDCrmCompetiorListActivity.class, new Intent());
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("旧对手公司"));
        // The long-click listener is called directly with the row's position found by text. No
        // item view is passed.
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null,
                CrmDetails.position(list.listView, "旧对手公司"), 0);
        // The positive button is the confirm in the delete dialog.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !CrmScreens.rowTexts(list.listView).contains("旧对手公司"));
        // After the delete, find must return null for the id.
        assertEquals(null, AppSession.backend.store.find("competition", "competitionId", id));
    }

    /** A contact is added from the contact list, its company picked in the competitor list; 职位 is required. */
    @Test
    public void contactIsAddedAndListed() throws Exception {
        // The competitor is stored first so the company picker can list it.
        competitor("蓝海集团");
        SDCrmCompetiorContactListActivity contacts = start(SDCrmCompetiorContactListActivity.class, new Intent());
        contacts.rightView.getChildAt(0).performClick();
        SDCrmCompetiorContactAddActivity form = start(SDCrmCompetiorContactAddActivity.class,
                org.robolectric.Shadows.shadowOf(contacts).getNextStartedActivity());
        enter(form, R.id.layName, "吴主管");
        enter(form, R.id.layContactInfo, "13700000001");
        // The company row starts the competitor list as a picker for a result.
        form.findViewById(R.id.layCompany).performClick();
        Intent pick = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        SDCrmCompetiorListActivity picker = start(SDCrmCompetiorListActivity.class, pick);
        // Tapping the row sets the picker's result, which is then passed back to the form by hand.
        CrmDetails.tapRow(picker, picker.listView, "蓝海集团");
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        tapTitleButton(form, form.getString(R.string.save));
        // Name, contact info and company are filled, so the only refusal left is the missing
        // position. Its toast joins two string resources.
        assertEquals(form.getString(R.string.contasts_position) + form.getString(R.string.cannotempty), toast());
        enter(form, R.id.layPosition, "采购主管");
        tapTitleButton(form, form.getString(R.string.save));
        waitFor(form::isFinishing);
        // A fresh list is started so it loads the saved contact.
        SDCrmCompetiorContactListActivity again = start(SDCrmCompetiorContactListActivity.class, new Intent());
        waitFor(() -> CrmScreens.rowTexts(again.listView).contains("吴主管"));
        // The new contact's row must show the picked company's name.
        assertTrue(CrmDetails.row(again.listView, "吴主管").contains("蓝海集团"));
    }

    /** The detail icon opens the competitor form filled from the server; the change is saved. */
    @Test
    public void competitorIsEdited() throws Exception {
        int id = competitor("恒信科技");
        Map<String, Object> stored = AppSession.backend.store.find("competition", "competitionId", id);
        // The manager and mobile are added to the stored row before the detail opens, so the form
        // can only show them by loading from the server.
        stored.put("manager", "李经理");
        stored.put("mobile", "13600000001");
        SDCrmCompetiorDetailActivity detail = start(SDCrmCompetiorDetailActivity.class,
                new Intent().putExtra("competitionId", (long) id).putExtra("competition", "恒信科技"));
        detail.findViewById(R.id.ivDetail).performClick();
        SDCrmCompetiorAddActivity form = start(SDCrmCompetiorAddActivity.class,
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
        // The form fills its fields after a backend load, so the test waits for the manager text.
        waitFor(() -> "李经理".equals(form.managerText.getText().toString()));
        // Only the manager is changed. The mobile loaded from the server must still be stored
        // after the save.
        enter(form, R.id.layManager, "孙经理");
        tapTitleButton(form, form.getString(R.string.save));
        waitFor(form::isFinishing);
        // An edit shows edit_success, not the add_success toast used when adding.
        assertEquals(form.getString(R.string.edit_success), toast());
        assertEquals("孙经理", stored.get("manager"));
        assertEquals("13600000001", stored.get("mobile"));
    }
}

