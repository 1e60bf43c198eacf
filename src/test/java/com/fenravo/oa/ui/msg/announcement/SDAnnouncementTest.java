/*
 * Drives the announcement screens under Robolectric against the in-process backend store. The
 * first test seeds the company's attachment mode and two attachments on announcement "1", then
 * opens the list from the first tab's announcement row. It opens the second row's detail, checks
 * the header fields, the picture and voice clicks and the read record, and then hands the detail's
 * result back to the list. The second test starts the reply screen directly: without an
 * announcement id nothing is stored, and with id 2 the reply row is saved and the screen finishes
 * with RESULT_OK.
 */
package com.fenravo.oa.ui.msg.announcement;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.stub.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The announcement list from the conversation list's entry; an announcement read and marked read.
 * A reply to an announcement (nothing in the app starts the reply screen; the test starts it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SDAnnouncementTest {

    @Test
    public void openingAnAnnouncementShowsItAndMarksItRead() throws Exception {
        // The company keeps attachments on the app's server: names carry the image or voice marker.
        AppSession.backend().store.find("company", "companyId", 1).put("annexWay", 1);
        // The announcement key is matched as the string "1", while the detail intent later carries
        // bid as the int 1. Attachment 1 has a thumbnail path and attachment 2 is a voice file
        // with none. Both rows set annexWay 1 to match the company setting above.
        AppSession.backend.store.find("announcement", "annId", "1").put("_annex", new java.util.ArrayList<Object>(java.util.Arrays.asList(
                Store.row("id", 1, "srcName", "门口.jpg" + ServerConfig.showImageKey, "path", "/upload/door.jpg",
                        "pathSmall", "/upload/door_s.jpg", "annexWay", 1),
                Store.row("id", 2, "srcName", "说明.amr" + ServerConfig.showRadioKey, "path", "/upload/note.amr", "annexWay", 1))));
        AppSession.loginAs("zhangsan");
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        ListView rows = SDMainActivityTest.openTab(main, 0).getView().findViewById(R.id.list);
        shadowOf(rows).performItemClick(SDMainActivityTest.rowOf(rows, "公告"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        final SDAnnouncementListActivity list = Robolectric.buildActivity(SDAnnouncementListActivity.class, intent).setup().get();
        // The list loads asynchronously, so the test polls until the adapter exists and holds both
        // rows. Position 0 is the sales-target announcement and position 1 is the unread one
        // opened next.
        waitFor(() -> list.adapter != null && list.adapter.getCount() == 2);
        assertEquals("销售部季度目标", list.adapter.getItem(0).getannTitle());
        assertEquals(0, list.adapter.getItem(1).getIsRead());

        // Header views shift adapter positions, so the second announcement sits at header count
        // plus 1. The same value is passed as both position and id.
        int position = list.listView.getHeaderViewsCount() + 1;
        list.listView.performItemClick(null, position, position);
        // The list starts the detail for a result, which is what lets receiveResult at the end
        // update the row in place.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(1, open.getIntExtra("bid", 0));
        final SDAnnouncementActivity detail = Robolectric.buildActivity(SDAnnouncementActivity.class, open).setup().get();
        final TextView content = (TextView) detail.headerView.findViewById(R.id.tv_announcement_content);
        // The content arrives after a fetch, so the test waits on the text rather than on setup
        // alone.
        waitFor(() -> content.getText().toString().contains("春节放假七天"));
        assertEquals("春节放假安排", ((TextView) detail.headerView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("全公司", ((TextView) detail.headerView.findViewById(R.id.tv_send_range)).getText().toString());
        // The picture opens in the gallery with its thumbnail; the recording is shown and plays.
        ((android.widget.GridView) detail.headerView.findViewById(R.id.add_img)).getAdapter().getView(0, null, null)
                .findViewById(R.id.iv_img).performClick();
        // Only the thumbnail array is checked; its first entry must end with the pathSmall seeded
        // for attachment 1.
        String[] small = shadowOf(detail).getNextStartedActivity().getStringArrayExtra("small_img_uris");
        assertTrue(small[0].endsWith("/upload/door_s.jpg"));
        detail.headerView.findViewById(R.id.ll_voice).performClick();
        SDFileListEntity voice = (SDFileListEntity) shadowOf(detail).getNextStartedActivity().getSerializableExtra("voice_data");
        assertEquals("说明.amr", voice.getSrcName());
        // Opening the detail writes exactly one announcementRead row keyed "annId/userId", here
        // "1/" plus the logged-in user's id.
        assertEquals(1, AppSession.backend.store.findAll("announcementRead", "_key", "1/" + AppSession.login.get("userId")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Feeding RESULT_OK back to the list turns row 1's isRead from 0 to 1 without reloading.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(1, list.adapter.getItem(1).getIsRead());
    }

    @Test
    public void aReplyIsSavedOnTheAnnouncement() throws Exception {
        AppSession.loginAs("zhangsan");
        Intent none = new Intent(RuntimeEnvironment.getApplication(), SDAnnouncementReplyActivity.class);
        SDAnnouncementReplyActivity noId = Robolectric.buildActivity(SDAnnouncementReplyActivity.class, none).setup().get();
        ((EditText) noId.findViewById(R.id.et_base_content)).setText("没有公告");
        // The first child of the title bar's right view is the send button.
        noId.rightView.getChildAt(0).performClick();
        // Idling the main looper runs any posted work, so an empty result means no reply row was
        // written rather than one still pending.
        ShadowLooper.idleMainLooper();
        assertTrue(AppSession.backend.store.findAll("reply", "content", "没有公告").isEmpty());

        // annId is put as the int 2, but the stored reply's bid is expected as the string "2" with
        // type 13.
        Intent intent = new Intent(none).putExtra("annId", 2);
        final SDAnnouncementReplyActivity reply = Robolectric.buildActivity(SDAnnouncementReplyActivity.class, intent).setup().get();
        ((EditText) reply.findViewById(R.id.et_base_content)).setText("收到，按目标执行");
        reply.rightView.getChildAt(0).performClick();
        waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // The finished screen returns the string "200" under "value".
        assertEquals("200", shadowOf(reply).getResultIntent().getStringExtra("value"));
        java.util.Map<String, Object> saved = AppSession.backend.store.find("reply", "content", "收到，按目标执行");
        assertEquals("2", saved.get("bid"));
        assertEquals(13, saved.get("type"));
    }
}
