/*
 * Robolectric tests for the personal tab of the main screen. They cover its header, the draft
 * count badge, the screens its rows open, changing the head image through album pick, crop and
 * upload, and the invite QR code. They also cover the draft box: reopening a draft in its
 * composer, deleting drafts and clearing them. Drafts are saved through the CacheManager singleton
 * into the app database, and both the tab and the box follow it. For that reason personalTab
 * clears the drafts before building a new main screen. The main activity sits in a static field
 * that keepDraft and opened read, so a test must set it, through personalTab or directly, before
 * calling either helper.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.ui.msg.SDPublicActivity;
import com.fenravo.oa.ui.person.trip.TripMainActivity;
import com.fenravo.oa.ui.workcircle.ApprovalFlowTest;
import com.fenravo.oa.ui.workcircle.SendMsgBaseActivity;
import com.fenravo.oa.ui.workcircle.ReportsTasksTest;
import com.fenravo.oa.ui.workcircle.SendDailyActivity;
import com.fenravo.oa.ui.workcircle.SendLeaveActivity;
import com.fenravo.oa.util.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/** The personal tab of the main screen and what it opens itself: head image, QR code, drafts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class PersonalTabTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Written by personalTab or by a test itself. keepDraft and opened both use it, so it must be
     * set before either is called.
     */
    private static SDMainActivity main;

    /**
     * Logs in, empties the draft box, builds a new main screen, and returns the fragment at tab
     * index 4.
     */
    private static PersonalFragment personalTab() throws Exception {
        AppSession.loginAs("zhangsan");
        Context app = RuntimeEnvironment.getApplication();
        // Without this, drafts left by an earlier test would raise both the badge count and the
        // number of rows in the box.
        CacheManager.getInstance().clearDrafts(app, DbHolder.getDatabase(app)); // the box outlives a test
        main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        return (PersonalFragment) SDMainActivityTest.openTab(main, 4);
    }

    private static String text(PersonalFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** A draft as the composers keep one when the user leaves them. */
    private void keepDraft(int type, String typeName) {
        // The content is built from the type, so type 108 gives "草稿108", which the drafts test
        // reads back when that draft reopens.
        SDDraftEntity draft = new SDDraftEntity();
        draft.setType(type);
        draft.setTypeName(typeName);
        draft.setContent("草稿" + type);
        // Saving through the cache manager is enough for the tab's badge to update, with no
        // further call, as headerBadgeAndRows checks right after.
        CacheManager.getInstance().saveDraft(main, DbHolder.getDatabase(main), draft);
    }

    /**
     * Clicks a row of the tab and returns the intent it started. A fragment starts activities
     * through its host, so the intent is read from main's shadow.
     */
    private Intent opened(PersonalFragment tab, int row) {
        tab.getView().findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** My name and department, the draft badge, and the rows' screens. */
    @Test
    public void headerBadgeAndRows() throws Exception {
        PersonalFragment tab = personalTab();
        assertEquals("张三", text(tab, R.id.name));
        assertEquals(" 总经办", text(tab, R.id.sign));
        TextView badge = (TextView) tab.getView().findViewById(R.id.tv_draft_unread_number);
        assertEquals(View.GONE, badge.getVisibility());
        keepDraft(101, "分享");
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Each pair holds a row view id and the activity class that a click on that row must
        // start. The loop compares class names taken from each intent's component.
        Object[][] rows = {{R.id.btnFile, MyDocumentActivity.class}, {R.id.btnSettings, SettingsActivitiy.class},
                {R.id.ll_invite, InviteActivity.class}, {R.id.ll_draft, SDDraftActivity.class},
                {R.id.ll_attendance, AttendanceActivity.class}, {R.id.ll_mytrip, TripMainActivity.class},
                {R.id.ll_product, CXProductActivity.class}, {R.id.ll_advice, AdviceListActivity.class},
                {R.id.ll_public, SDPublicActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), opened(tab, (Integer) row[0]).getComponent().getClassName());
        }
        // The topic row passes an int extra "all" of 1. The default of 0 would mean the extra was
        // missing.
        assertEquals(1, opened(tab, R.id.btnTopic).getIntExtra("all", 0));

        // ll_detail: the profile editor; its OK reloads the name.
        tab.getView().findViewById(R.id.ll_detail).performClick();
        // The profile editor is started for a result, so its intent sits in the for-result queue
        // rather than the plain started queue.
        Intent alter = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SDPersonalAlterActivity.class.getName(), alter.getComponent().getClassName());
        // The name is changed straight in the local database before the result arrives. The tab
        // can only show the new name by reloading the user row on RESULT_OK.
        com.fenravo.oa.bean.dao.SDUserEntity me = new SDUserDao(main).getUserById(AppSession.login.get("userId"));
        me.setRealName("张三丰");
        DbHolder.getDatabase(main).saveOrUpdate(me);
        shadowOf(main).receiveResult(alter, Activity.RESULT_OK, new Intent());
        assertEquals("张三丰", text(tab, R.id.name));
    }

    /** Album, crop, upload: the server keeps the new head image and so does the local user row. */
    @Test
    public void changeHeadImage() throws Exception {
        PersonalFragment tab = personalTab();
        tab.getView().findViewById(R.id.iv_head).performClick();
        // Tapping the head image opens a dialog whose ll_content layout holds the choices, one
        // child per choice.
        ViewGroup choices = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content);
        choices.getChildAt(1).performClick(); // 相册
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The content URI stands for the picked image. The tab must answer it with a crop request,
        // read next.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The output file is the EXTRA_OUTPUT URI that the tab put into the crop intent. No crop
        // runs under Robolectric, so the test writes a real 50x50 JPEG there itself.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The crop result carries no data intent, so the tab has to read the image from the output
        // file it chose.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload finishes after this call returns. The toast built from the success string
        // resource marks its end.
        waitFor(() -> app.getString(R.string.person_picuploadsuccess).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = AppSession.backend.store.find("user", "account", "zhangsan");
        assertTrue(String.valueOf(stored.get("icon")).endsWith("/headimg.jpg"));
        // The local user row must hold exactly the same icon URL as the server record.
        assertEquals(stored.get("icon"), new SDUserDao(main).getUserById(AppSession.login.get("userId")).getIcon());
        // Fetching the stored URL must return the cropped file, byte for byte.
        try (InputStream shown = new URL(String.valueOf(stored.get("icon"))).openStream()) {
            assertArrayEquals(Files.readAllBytes(out.toPath()), shown.readAllBytes());
        }
    }

    /** The invite text from the company's settings, a new invitation, its QR code screen. */
    @Test
    public void inviteQrCode() throws Exception {
        PersonalFragment tab = personalTab();
        tab.getView().findViewById(R.id.ll_erweima).performClick();
        // The QR screen is started only after the invite request returns, so the test waits until
        // an intent is queued before taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent qr = shadowOf(main).getNextStartedActivity();
        assertEquals(ErweimaActivity.class.getName(), qr.getComponent().getClassName());
        // Row 0 of the invite table is taken as this invitation, and the QR text is built from its
        // id.
        Map<String, Object> invite = AppSession.backend.store.table("invite").get(0);
        assertEquals("http://invite.oa-portal.example/join.html?inviteSysuserId=" + invite.get("id"),
                qr.getStringExtra("text"));
        // The trailing & checks that the inviter's name is followed by further query parameters in
        // the stored URL.
        assertTrue(String.valueOf(invite.get("url")).contains("inviteName=张三&"));
        ErweimaActivity screen = Robolectric.buildActivity(ErweimaActivity.class, qr).setup().get();
        assertTrue(screen.qrCode != null);
    }

    /** The draft box from the tab: reopen one in its composer, delete one by swipe and one by long press, clear all. */
    @Test
    public void drafts() throws Exception {
        PersonalFragment tab = personalTab();
        // Drafts of types 104, 101 and 108 are saved in that order, so 108 is the newest.
        keepDraft(104, "费用");
        keepDraft(101, "分享");
        keepDraft(108, "请假");
        SDDraftActivity box = Robolectric.buildActivity(SDDraftActivity.class, opened(tab, R.id.ll_draft)).setup().get();
        SwipeMenuListView list = (SwipeMenuListView) box.findViewById(R.id.lv);
        assertEquals(3, list.getAdapter().getCount());

        // Row 0 is the newest draft, type 108. It reopens in the leave composer, with the draft
        // passed along as a serializable extra.
        list.performItemClick(null, 0, 0);
        Intent composer = shadowOf(box).getNextStartedActivity();
        SDDraftEntity draft = (SDDraftEntity) composer.getSerializableExtra(SendMsgBaseActivity.DRAFT_EXTRA_KEY);
        assertEquals(SendLeaveActivity.class.getName(), composer.getComponent().getClassName()); // newest first
        // The composer's type extra is 2 for this leave draft, not the draft's own type 108.
        assertEquals(2, composer.getIntExtra("type", 0));
        assertEquals("草稿108", draft.getContent());

        View row = list.getChildAt(0);
        // Both touch points sit at the vertical middle of the first row.
        float y = row.getTop() + row.getHeight() / 2f;
        // A down near the right edge and an up near the left edge 50 ms later form a leftward
        // swipe. That swipe opens the row's menu as a popup.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() - 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, y, 0));
        PopupWindow swipeMenu = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ((ViewGroup) swipeMenu.getContentView()).getChildAt(0).performClick();
        // Child 0 of the swipe menu deletes the row. The box drops to two rows, and the tab's
        // badge follows to 2 without being reopened.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", text(tab, R.id.tv_draft_unread_number));

        // The long click listener is called directly for position 1. Row 0 is remembered first, so
        // the check after the delete proves it was position 1 that went.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        SDDraftEntity kept = (SDDraftEntity) list.getAdapter().getItem(0);
        // tv_clean_item removes only the pressed draft, unlike tv_clean_all, used at the end of
        // this test.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clean_item).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(kept, list.getAdapter().getItem(0));
        assertEquals("1", text(tab, R.id.tv_draft_unread_number));

        // From the title bar's "+" menu, item 0 asks to clear every draft. The dialog's tv_confirm
        // carries the clearing out.
        box.rightView.getChildAt(0).performClick();
        PopupWindow popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // With no drafts the badge is hidden, not shown as 0.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_draft_unread_number).getVisibility());

        // Two new drafts and a new box show that the long press dialog's clear-all empties the box
        // too, and hides the badge.
        keepDraft(101, "分享");
        keepDraft(108, "请假");
        box = Robolectric.buildActivity(SDDraftActivity.class, opened(tab, R.id.ll_draft)).setup().get();
        list = (SwipeMenuListView) box.findViewById(R.id.lv);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clean_all).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_draft_unread_number).getVisibility());
    }

    /** The tab and the draft box stop following the drafts once they are gone. */
    @Test
    public void closedScreensStopFollowingTheDrafts() throws Exception {
        AppSession.loginAs("zhangsan");
        // The observer count is taken before any screen is built. The check at the end therefore
        // compares against the count the screens started from.
        int following = CacheManager.getInstance().countObservers();
        org.robolectric.android.controller.ActivityController<SDMainActivity> screen =
                Robolectric.buildActivity(SDMainActivity.class).setup();
        main = screen.get();
        PersonalFragment tab = (PersonalFragment) SDMainActivityTest.openTab(main, 4);
        Robolectric.buildActivity(SDDraftActivity.class, opened(tab, R.id.ll_draft)).setup().pause().stop().destroy();
        // The draft box and then the main screen, with its tab, are each run through pause, stop
        // and destroy.
        screen.pause().stop().destroy();
        // An equal count means every observer that the tab and the box added was removed when they
        // were destroyed.
        assertEquals(following, CacheManager.getInstance().countObservers());
    }

    /** Leaves the composer, keeps its draft, and reopens it from the tab's draft box. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T keptAndReopened(PersonalFragment tab, T composer) throws Exception {
        // Back on a composer that holds input brings up a dialog, and tv_confirm in it keeps the
        // input as a draft.
        composer.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The draft just kept is the newest, so it is row 0 of a new box. Clicking it starts its
        // composer again.
        SDDraftActivity box = Robolectric.buildActivity(SDDraftActivity.class, opened(tab, R.id.ll_draft)).setup().get();
        ((ListView) box.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        // The composer is rebuilt from the intent the box started, using the same class as the one
        // that was left. That is what makes the cast to T hold.
        return (T) Robolectric.buildActivity(composer.getClass(), shadowOf(box).getNextStartedActivity()).setup().get();
    }

    /** Types the values into the composer's fields, keeps it as a draft, and reads the fields of the reopened draft. */
    private String[] reopenedFields(PersonalFragment tab, Activity composer, int[] ids, String... values) throws Exception {
        // ids and values are paired by index, so values must have at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            ((TextView) composer.findViewById(ids[i])).setText(values[i]);
        }
        Activity reopened = keptAndReopened(tab, composer);
        String[] read = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            read[i] = ((TextView) reopened.findViewById(ids[i])).getText().toString();
        }
        return read;
    }

    /** A week report left unsent is kept in the box and reopens as a week report with its text. */
    @Test
    public void reportDraftReopens() throws Exception {
        PersonalFragment tab = personalTab();
        // Opens the reports entry from main tab 2 and picks menu item 1 of it, using helpers from
        // other test classes.
        SendDailyActivity report = ApprovalFlowTest.menu(SDMainActivityTest.fromTab(2, R.id.home_work_reports), 1);
        // Fields 0, 1 and 3 get text, and field 2 stays empty.
        ReportsTasksTest.field(report, 0).getEtInputContent().setText("第50周周报");
        ReportsTasksTest.field(report, 1).getEtInputContent().setText("走访三家客户");
        ReportsTasksTest.field(report, 3).getEtInputContent().setText("周报草稿");
        SendDailyActivity reopened = keptAndReopened(tab, report);
        // The title shows the report kind. The reopened draft must therefore come back as the same
        // kind, not just with the same text.
        assertEquals("周报告", reopened.titleText.getText().toString());
        assertEquals("第50周周报", ReportsTasksTest.field(reopened, 0).getContent());
        assertEquals("走访三家客户", ReportsTasksTest.field(reopened, 1).getContent());
        assertEquals("周报草稿", ReportsTasksTest.field(reopened, 3).getContent());
    }

    /** Leave and travel applications left unsent reopen from the box with their fields. */
    @Test
    public void leaveAndTravelDraftsReopen() throws Exception {
        PersonalFragment tab = personalTab();
        String[] leave = {"年假", "事假", "回家探亲"};
        // The typed values double as the expected ones, so each field must come back unchanged.
        // The leave and travel forms come from approvals(1) and approvals(2), each with menu item
        // 0.
        assertArrayEquals(leave, reopenedFields(tab, ApprovalFlowTest.menu(ApprovalFlowTest.approvals(1), 0),
                new int[] {R.id.tv_leave_title, R.id.tv_type, R.id.ed_reason}, leave));
        String[] travel = {"上海出差", "高铁", "北京-上海", "拜访客户"};
        assertArrayEquals(travel, reopenedFields(tab, ApprovalFlowTest.menu(ApprovalFlowTest.approvals(2), 0),
                new int[] {R.id.et_title, R.id.et_travel_traffic, R.id.et_travel_way, R.id.et_travel_reason}, travel));
    }
}
