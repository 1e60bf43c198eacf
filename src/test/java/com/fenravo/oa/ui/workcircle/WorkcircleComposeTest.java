/*
 * Exercises each composer in the work circle: a share with a circle, photos, place, file, emoji
 * panel, drafts and voice, plus the reply composer's modes for share replies, report comments,
 * task progress and cost approval. Each test logs in as the same user in the @Before method,
 * drives the screens with Robolectric and checks what lands in the backend's store or in the local
 * draft table. Results from pickers are handed back with the shadow's receiveResult against the
 * started intent, or by calling onActivityResult directly with a request code. The static helpers
 * open a share composer, pick a circle, write a test photo and hand back a place.
 */
package com.fenravo.oa.ui.workcircle;

import static com.fenravo.oa.AppSession.rows;
import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.ui.SDBigImagePagerActivity;
import com.fenravo.pickerimg.MultiImageSelectorActivity;
import com.fenravo.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The composers: posting a share, replying, commenting, reporting, approving, their extras, drafts and voice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class WorkcircleComposeTest {

    /**
     * Assigned in login() after the login, so every test reads the backend store of the logged-in
     * session.
     */
    private Store store;

    @Before
    public void login() throws Exception {
        AppSession.loginAs("zhangsan");
        store = AppSession.backend.store;
    }

    /** Lets dialogs a test's screens closed finish closing within that test. */
    @org.junit.After
    public void settle() throws Exception {
        // A real-time sleep followed by idling the main looper lets delayed dismissals posted to
        // the main thread run before the next test starts.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static SendShareActivity openShareComposer(Intent intent) {
        // setup() takes the composer through create, start, resume and visible, so its views are
        // ready to click.
        return Robolectric.buildActivity(SendShareActivity.class, intent).setup().get();
    }

    private static Intent shareIntent() {
        // share_type 0 is the only extra the share composer is given here; tests that need more
        // add their own extras to this intent.
        return new Intent(RuntimeEnvironment.getApplication(), SendShareActivity.class).putExtra("share_type", 0);
    }

    /** Ticks circle 1 in the circle picker the composer opens and hands the pick back. */
    public static void pickCircle(SendShareActivity composer) {
        // select_contact opens the circle picker for a result; the intent is popped and checked
        // before the pick is handed back.
        composer.findViewById(R.id.select_contact).performClick();
        Intent picker = shadowOf(composer).getNextStartedActivity();
        assertEquals(WorkcircleListActivity.class.getName(), picker.getComponent().getClassName());
        SDWorkCircleListEntity circle = new SDWorkCircleListEntity();
        circle.setWorkspaceId(1);
        circle.setWorkspaceTitle("全公司");
        // The pick goes back as an ArrayList under "selected_data". Circle id 1 here is what
        // postShareWithExtras later finds in the share's _workspaces.
        shadowOf(composer).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selected_data", new ArrayList<>(Arrays.asList(circle))));
    }

    private static File image(String name) throws Exception {
        // The public DCIM directory is where the album picker finds these files; mkdirs() makes
        // sure it exists before writing.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        // A 4 by 4 bitmap compressed as JPEG is the smallest real image file the picker can list.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A share needs a circle and text; with a picked photo, a location and a file it is stored with them. */
    @Test
    public void postShareWithExtras() throws Exception {
        SendShareActivity composer = openShareComposer(shareIntent());
        // Posting checks the circle first and then the content, so each send here trips only the
        // next check.
        composer.rightView.getChildAt(0).performClick();
        assertEquals("选择工作圈", ShadowToast.getTextOfLatestToast());
        pickCircle(composer);
        composer.rightView.getChildAt(0).performClick();
        assertEquals(composer.getString(R.string.content_not_null), ShadowToast.getTextOfLatestToast());

        // album: the picker lists the photos and returns the two ticked
        File a = image("a.jpg");
        File b = image("b.jpg");
        composer.findViewById(R.id.iv_camera).performClick();
        // Item 1 of the camera action dialog opens the album picker, whose intent caps the
        // selection at nine.
        composer.actionDialog.onItemClicked(null, null, 1, 1);
        Intent albumIntent = shadowOf(composer).getNextStartedActivity();
        assertEquals(9, albumIntent.getIntExtra("max_select_count", 0));
        MultiImageSelectorActivity album = Robolectric.buildActivity(MultiImageSelectorActivity.class, albumIntent).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.gv_images);
        int ia = -1;
        int ib = -1;
        // Scans the grid for each file's path. An index stays at -1 if a path is not listed, and
        // if a path repeats the last match wins.
        for (int i = 0; i < grid.getCount(); i++) {
            ia = a.getAbsolutePath().equals(grid.getItemAtPosition(i)) ? i : ia;
            ib = b.getAbsolutePath().equals(grid.getItemAtPosition(i)) ? i : ib;
        }
        grid.performItemClick(null, ia, ia);
        grid.performItemClick(null, ib, ib);
        album.rightView.getChildAt(0).performClick();
        // The album's confirm sets its result intent, which is delivered to the composer under the
        // album intent.
        Intent picked = shadowOf(album).getResultIntent();
        shadowOf(composer).receiveResult(albumIntent, Activity.RESULT_OK, picked);
        assertEquals(2, composer.imgPaths.size());
        // preview: removing the first photo leaves the second
        Intent preview = new Intent(composer, SDBigImagePagerActivity.class)
                .putExtra("big_img_uris", composer.imgPaths.toArray(new String[0])).putExtra("image_index", 0);
        SDBigImagePagerActivity pager = Robolectric.buildActivity(SDBigImagePagerActivity.class, preview).setup().get();
        pager.findViewById(R.id.tv_delete_image).performClick();
        pager.finish();
        // The pager's result is fed straight into onActivityResult with request code 1020, which
        // the composer treats as the preview's return and uses to drop the deleted path.
        composer.onActivityResult(1020, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        assertEquals(Arrays.asList(b.getAbsolutePath()), composer.imgPaths);
        // location and a file
        composer.onActivityResult(1002, Activity.RESULT_OK, new Intent()
                .putExtra(BaiduMapActivity.A, 116.39).putExtra(BaiduMapActivity.B, 39.9).putExtra("address", "北京"));
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("计划".getBytes("UTF-8"));
        }
        // The file goes in under request code 1012 as an ArrayList of File under "upload".
        composer.onActivityResult(1012, Activity.RESULT_OK, new Intent().putExtra("upload", new ArrayList<>(Arrays.asList(doc))));
        // emoji panel
        composer.findViewById(R.id.iv_emoji).performClick();
        assertEquals(android.view.View.VISIBLE, composer.findViewById(R.id.ll_face_container).getVisibility());

        ((EditText) composer.findViewById(R.id.et_base_content)).setText("带附件的分享");
        composer.rightView.getChildAt(0).performClick();
        // The composer finishes as soon as it sends, and the share reaches the store later, which
        // is why the test waits for the row.
        assertTrue(composer.isFinishing());
        waitFor(() -> store.find("share", "content", "带附件的分享") != null);
        Map<String, Object> share = store.find("share", "content", "带附件的分享");
        assertEquals(Arrays.asList(1), share.get("_workspaces"));
        // positions holds the location stored with the share, and it must include the address
        // handed back above.
        assertTrue(String.valueOf(share.get("positions")).contains("北京"));
        List<?> annex = (List<?>) share.get("annex");
        // One remaining photo and the one file make two annex entries.
        assertEquals(2, annex.size());
        String path = String.valueOf(((Map<?, ?>) annex.get(0)).get("path"));
        // The first annex entry is the text file; its stored path is fetched as a URL to check its
        // bytes came through the upload.
        try (java.io.InputStream in = new URL(path).openStream()) {
            assertEquals("计划", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /** Hands a place back from the map the composer opened. */
    private static void pickPlace(SendShareActivity composer, double lng, double lat, String address) {
        // getNextStartedActivityForResult pops the map intent along with its request code; only
        // the intent is needed to hand the result back.
        Intent map = shadowOf(composer).getNextStartedActivityForResult().intent;
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(composer).receiveResult(map, Activity.RESULT_OK, new Intent()
                .putExtra(BaiduMapActivity.A, lng).putExtra(BaiduMapActivity.B, lat).putExtra("address", address));
    }

    /** Back on a written share keeps it as a draft, which reopens with its text and its whole address. */
    @Test
    public void draftIsSavedAndReopened() throws Exception {
        ActivityController<SendShareActivity> controller = Robolectric.buildActivity(SendShareActivity.class, shareIntent()).setup();
        SendShareActivity composer = controller.get();
        ((EditText) composer.findViewById(R.id.et_base_content)).setText("没写完的分享");
        composer.findViewById(R.id.ll_function_location).performClick();
        pickPlace(composer, 116.46, 39.92, "北京市朝阳区,建国路88号");
        // Back on a composer with text opens a save dialog rather than closing; the looper is
        // idled so the dialog is showing before it is looked up.
        composer.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // tv_confirm is the dialog's save choice; after idling, the draft is in the local
        // database.
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<SDDraftEntity> drafts = DbHolder.getDatabase(composer).findAll(SDDraftEntity.class);
        SDDraftEntity draft = null;
        for (SDDraftEntity d : drafts) {
            // Picks the draft whose content matches, so drafts left by other tests don't
            // interfere; if several match, the last one wins.
            draft = "没写完的分享".equals(d.getContent()) ? d : draft;
        }
        assertNotNull(draft);
        // The share draft is saved with type 101.
        assertEquals(101, draft.getType());
        // The draft entity goes back in under the "dragt_data" extra, the key the composer reads
        // to refill itself.
        SendShareActivity reopened = openShareComposer(shareIntent().putExtra("dragt_data", draft));
        assertEquals("没写完的分享", ((EditText) reopened.findViewById(R.id.et_base_content)).getText().toString());
        // The whole address string comes back, both comma-separated parts included, not just the
        // first.
        assertEquals("北京市朝阳区,建国路88号", reopened.positionText.getText().toString());
    }

    /** Picking a place again moves the location item too: tapped, it opens the map at the new place. */
    @Test
    public void placePickedAgainIsWhereTheMapOpens() throws Exception {
        SendShareActivity composer = openShareComposer(shareIntent());
        composer.findViewById(R.id.ll_function_location).performClick();
        pickPlace(composer, 116.39, 39.9, "北京");
        // Tapping location again once a place is set shows an AlertDialog; its positive button
        // leads to a new map pick.
        composer.findViewById(R.id.ll_function_location).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickPlace(composer, 121.47, 31.23, "上海");
        // The first row in plusContent is the location item, and tapping it opens the map at the
        // stored place.
        composer.plusContent.getChildAt(0).findViewById(R.id.ll_plus_item).performClick();
        Intent map = shadowOf(composer).getNextStartedActivity();
        // The coordinates are compared with zero tolerance, so the second pick's values must reach
        // the map intent unchanged.
        assertEquals(121.47, map.getDoubleExtra(BaiduMapActivity.A, 0), 0);
        assertEquals(31.23, map.getDoubleExtra(BaiduMapActivity.B, 0), 0);
    }

    /** A reply from the detail's reply bar is stored and counted on the feed's row; an empty one is refused. */
    @Test
    public void replyFromDetail() throws Exception {
        Intent feedIntent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("circle_id", 1);
        ShareActivity feed = Robolectric.buildActivity(ShareActivity.class, feedIntent).setup().get();
        waitFor(() -> rows(feed.listView) == 2);
        // Header views come first, so header count plus one is the second data row, matching
        // shareList.get(1).
        int second = feed.listView.getHeaderViewsCount() + 1;
        // The reply count is read before replying, so the row's later text can be checked as
        // exactly one more.
        int replies = feed.shareList.get(1).getReplyCount();
        feed.listView.performItemClick(null, second, 0);
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.shareInfo != null);
        detail.findViewById(R.id.ll_reply).performClick();
        Intent replyIntent = shadowOf(detail).getNextStartedActivity();
        // The detail's reply bar opens the reply composer with post_reply_type 15.
        assertEquals(15, replyIntent.getIntExtra("post_reply_type", 0));
        SendReplyActivity reply = Robolectric.buildActivity(SendReplyActivity.class, replyIntent).setup().get();
        // An empty reply is refused with a toast before anything is sent.
        reply.rightView.getChildAt(0).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_base_content)).setText("收到，马上处理");
        reply.rightView.getChildAt(0).performClick();
        waitFor(() -> store.find("reply", "content", "收到，马上处理") != null);
        // The reply is stored with bid "1", as text.
        assertEquals("1", store.find("reply", "content", "收到，马上处理").get("bid"));
        waitFor(() -> rows(detail.listView) >= 1 && "收到，马上处理".equals(detail.replyEntities.get(0).getContent()));
        // The row view is rebuilt from the feed's adapter, so the count shown reflects the feed's
        // data after the reply.
        TextView count = (TextView) feed.listView.getAdapter().getView(second, null, feed.listView).findViewById(R.id.tv_reply);
        assertEquals(String.valueOf(replies + 1), count.getText().toString());
    }

    private SendReplyActivity replyComposer(int type, long bid, Intent extra) {
        // reply_type is fixed at 2 while TYPE picks the mode; the caller's extras are merged on
        // top of bid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendReplyActivity.class)
                .putExtra("reply_type", 2).putExtra("TYPE", type).putExtra("bid", bid).putExtras(extra);
        return Robolectric.buildActivity(SendReplyActivity.class, intent).setup().get();
    }

    /** The reviewer's comment on a report is stored with the report; blank becomes 无. */
    @Test
    public void commentReport() throws Exception {
        // The report is inserted with a numeric id, but the comment is then looked up by reportId
        // "501" as text.
        store.insert("report", row("id", 501, "title", "周报", "commentName", "张三"));
        SendReplyActivity comment = replyComposer(2, 501, new Intent().putExtra("daily_comment_name", "张三"));
        assertEquals(comment.getString(R.string.comment), comment.titleText.getText().toString());
        // Sending with nothing typed is allowed here: the stored content becomes the fallback text
        // instead of being refused.
        comment.rightView.getChildAt(0).performClick();
        waitFor(() -> comment.isFinishing());
        // RESULT_OK tells the opener that the comment went through.
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        Map<String, Object> stored = store.find("reportComment", "reportId", "501");
        assertEquals("无", stored.get("content"));
        // The comment is also added to the report's own comments list, giving exactly one entry.
        assertEquals(1, ((List<?>) store.find("report", "id", 501).get("comments")).size());
    }

    /** A task's executor reports progress. */
    @Test
    public void reportTaskProgress() throws Exception {
        store.insert("order", row("id", 601, "title", "上线", "actName", "张三"));
        // TYPE 3 is the progress-report mode, and order_overtime is passed in with it.
        SendReplyActivity report = replyComposer(3, 601, new Intent().putExtra("order_overtime", "2016-05-01 18:00:00"));
        ((EditText) report.findViewById(R.id.et_base_content)).setText("已完成八成");
        report.rightView.getChildAt(0).performClick();
        waitFor(() -> report.isFinishing());
        // The report is found by orderId "601" as text, and its text is stored under
        // reportcontent.
        assertEquals("已完成八成", store.find("orderReport", "orderId", "601").get("reportcontent"));
    }

    /** The approver agrees; the cost application is finished and the record kept. */
    @Test
    public void approveCostApplication() throws Exception {
        // approvalStatus starts at 1; the approval is expected to move it to 2.
        store.insert("cost", row("taskId", 701, "title", "差旅费", "applyUserId", "2", "approvalUserId", "1",
                "approvalStatus", 1));
        // The extras carry the task id as a long, the applicant id, the applicant's chat account
        // and the push type the approval composer reads.
        SendReplyActivity approve = replyComposer(4, 701, new Intent().putExtra("approval_status", 0)
                .putExtra("approval_types", 4).putExtra("taskId", 701L).putExtra("APPLY_USER_ID", 2)
                .putExtra("hxaccount", "fenravo_lisi").putExtra("push_type", "purchase"));
        assertEquals("同意", approve.titleText.getText().toString());
        // Nothing is typed, so the approval record's content takes the same text as the title.
        approve.rightView.getChildAt(0).performClick();
        waitFor(() -> approve.isFinishing());
        Map<String, Object> cost = store.find("cost", "taskId", 701);
        // The cost row is found by taskId as a number, while approvalRecord is looked up by taskId
        // "701" as text.
        assertEquals(2, cost.get("approvalStatus"));
        assertEquals("同意", store.find("approvalRecord", "taskId", "701").get("content"));
    }

    /** A held mic records a clip that goes to the composer; a tap is too short. */
    @Test
    public void recordVoice() throws Exception {
        SendShareActivity composer = openShareComposer(shareIntent());
        composer.findViewById(R.id.iv_mic).performClick();
        Intent micIntent = shadowOf(composer).getNextStartedActivity();
        // External storage is set as mounted before VoiceActivity is built, so recording can start
        // on the first touch.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, micIntent).setup().get();
        android.view.View button = voice.findViewById(R.id.btn_press_to_speak);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // If no recorder starts, the latest toast text becomes the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), voice.recorder);
        // A real 1.2 second wait lets the recorder capture at least one second, which the length
        // check below relies on.
        Thread.sleep(1200);
        // The up event reuses the down time t so both events belong to one gesture.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(voice.isFinishing());
        VoiceEntity clip = (VoiceEntity) shadowOf(voice).getResultIntent().getSerializableExtra("result");
        assertTrue(clip.getLength() >= 1 && new File(clip.getFilePath()).exists());
        // The clip returned by the voice screen is delivered to the composer as the result of its
        // mic intent.
        shadowOf(composer).receiveResult(micIntent, Activity.RESULT_OK, shadowOf(voice).getResultIntent());
        assertNotNull(composer.voiceEntity);

        VoiceActivity again = Robolectric.buildActivity(VoiceActivity.class, micIntent).setup().get();
        android.view.View b2 = again.findViewById(R.id.btn_press_to_speak);
        // A 10 ms press counts as too short, so the screen stays open rather than returning a
        // clip.
        b2.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        b2.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(!again.isFinishing());
    }

    /** The attachment row's close drops the files only: 附件 opens the file picker again with none ticked. */
    @Test
    public void closingTheAttachmentRowDropsItsFiles() throws Exception {
        SendShareActivity composer = openShareComposer(shareIntent());
        composer.findViewById(R.id.ll_function_attach).performClick();
        Intent picker = shadowOf(composer).getNextStartedActivityForResult().intent;
        File doc = File.createTempFile("plan", ".txt");
        shadowOf(composer).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("upload", new ArrayList<>(Arrays.asList(doc))));
        // The attachment row is the last child of plusContent, and its close control drops the
        // files picked for it.
        composer.plusContent.getChildAt(composer.plusContent.getChildCount() - 1).findViewById(R.id.iv_close).performClick();
        composer.findViewById(R.id.ll_function_attach).performClick();
        Intent again = shadowOf(composer).getNextStartedActivityForResult().intent;
        // The picker is reopened with the composer's current files under "list", which must now be
        // empty.
        assertTrue(((List<?>) again.getSerializableExtra("list")).isEmpty());
    }
}
