/*
 * Logs in before each test, writes circles, shares, replies and files straight into the backend's
 * store, then drives the circle list, a circle's feed, the share detail and the screens the detail
 * opens through Robolectric. Loads are asynchronous, so each step waits with waitFor on a row
 * count or a field before it asserts. circleWithShares gives a test a circle id of its own, so its
 * counts are not touched by rows other tests add. feed is the navigation step from the work tab
 * into one circle, and WorkcircleToolsTest reuses it. What a screen hands on is checked from the
 * shadow's next started Intent or its result Intent.
 */
package com.fenravo.oa.ui.workcircle;

import static com.fenravo.oa.AppSession.rows;
import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Work circles, their share feeds, a share's detail, likes, where it went, and paging its replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class WorkcircleShareTest {

    /**
     * The logged-in backend's store: tests insert rows into it and read like rows back from it.
     */
    private Store store;

    @Before
    public void login() throws Exception {
        AppSession.loginAs("zhangsan");
        // Read after loginAs, so the store is the one behind the session that has just logged in.
        store = AppSession.backend.store;
    }

    /** A circle of its own with n shares by lisi, so counts don't depend on other tests. */
    private int circleWithShares(String title, int n) {
        // nextId gives a fresh workspaceId, so this circle's feed holds only the n shares inserted
        // below.
        int id = store.nextId("workspace", "workspaceId");
        store.insert("workspace", row("workspaceId", id, "workspaceTitle", title, "companyId", 1, "_companyId", 1));
        for (int i = 1; i <= n; i++) {
            // Each share's _workspaces list holds only this circle's id, which is the key findAll
            // matches on in the tests below; i % 9 + 1 keeps the day a single digit after the
            // fixed 0, for example i = 9 gives 1 and i = 12 gives 4.
            store.insert("share", row("shareId", store.nextId("share", "shareId"), "uid", "2", "userName", "李四",
                    "content", title + "第" + i + "条", "createTime", "2016-04-0" + (i % 9 + 1) + " 10:00:00",
                    "fromWhere", "Android", "shareType", 0, "bid", "-1", "positions", "", "annex", new ArrayList<>(),
                    "_workspaces", new ArrayList<>(Arrays.asList(id)), "_companyId", 1, "_atuids", new ArrayList<>()));
        }
        return id;
    }

    /** The work tab's circles list opens the circle's feed. */
    static ShareActivity feed(String title) throws Exception {
        // The circle list loads from the server, so at least two rows must arrive before rowOf can
        // find the title.
        WorkcircleListActivity circles = SDMainActivityTest.fromTab(2, R.id.home_work_circles);
        waitFor(() -> rows(circles.listView) >= 2);
        // The click passes no row view; rowOf supplies the adapter position of the row with this
        // title.
        circles.listView.performItemClick(null, SDMainActivityTest.rowOf(circles.listView, title), 0);
        // Returns the activity that the click started, built from the Intent recorded on the
        // shadow.
        return SDMainActivityTest.next(circles);
    }

    /** The circles come from the server on first open and a tap opens that circle's feed. */
    @Test
    public void circlesAreListedAndOpen() throws Exception {
        WorkcircleListActivity activity = SDMainActivityTest.fromTab(2, R.id.home_work_circles);
        waitFor(() -> rows(activity.listView) >= 2);
        ListView list = activity.listView;
        // Adapter positions count the header views, so the first circle sits at
        // getHeaderViewsCount().
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("全公司", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The click goes to the second circle, header count + 1, which the assertions below expect
        // to have id 2 and the second title.
        list.performItemClick(first, list.getHeaderViewsCount() + 1, 0);
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals(2, feed.getIntExtra("circle_id", 0));
        assertEquals("销售圈", feed.getStringExtra("circle_title"));
    }

    /** In pick mode the ticked circles go back to the composer. */
    @Test
    public void circlesArePickedForAPost() throws Exception {
        // Menu item 0 of the feed opens the composer, the same item feedPagesAndOffersAddAndSearch
        // triggers with onItemClick(null, 0).
        SendShareActivity composer = ApprovalFlowTest.menu(feed("全公司"), 0);
        composer.findViewById(R.id.select_contact).performClick();
        WorkcircleListActivity activity = SDMainActivityTest.next(composer);
        waitFor(() -> rows(activity.listView) >= 2);
        ListView list = activity.listView;
        // Ticks the first circle, then ticks the second and ticks it again so it is cleared; only
        // the first is left, which gives the picked size of 1.
        list.performItemClick(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), list.getHeaderViewsCount(), 0);
        list.performItemClick(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list), list.getHeaderViewsCount() + 1, 0);
        list.performItemClick(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list), list.getHeaderViewsCount() + 1, 0);
        // The first child of the title bar's right area confirms the pick and ends the screen with
        // RESULT_OK.
        activity.rightView.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<?> picked = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("selected_data");
        assertEquals(1, picked.size());
        assertEquals("全公司", ((SDWorkCircleListEntity) picked.get(0)).getWorkspaceTitle());
    }

    /** A circle's feed pages by 10; the menu adds a share or searches the feed. */
    @Test
    public void feedPagesAndOffersAddAndSearch() throws Exception {
        // Twelve shares are two more than one page of 10, so the feed needs a second page.
        circleWithShares("分页圈", 12);
        ShareActivity activity = feed("分页圈");
        assertEquals("分页圈", activity.titleText.getText().toString());
        // Paging and search are checked with the helper in ReportsTasksTest, searching for the
        // seventh share's content.
        ReportsTasksTest.pagesAndSearches(activity, 1, "分页圈第7条");
        // Item 0 of the menu starts the composer.
        activity.onItemClick(null, 0);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendShareActivity.class.getName(), add.getComponent().getClassName());
    }

    /** The detail shows the share, likes and unlikes it, shows where it went and pages its replies. */
    @Test
    public void detailLikesRangeAndReplies() throws Exception {
        int circle = circleWithShares("详情圈", 1);
        // The new circle has exactly one share, so get(0) is that share.
        Map<String, Object> share = store.findAll("share", "_workspaces", Arrays.asList(circle)).get(0);
        Object shareId = share.get("shareId");
        // Twelve replies tied to the share through bid, the share id as a string, so the first
        // page shows 10 and loading more brings it to 12.
        for (int i = 1; i <= 12; i++) {
            store.insert("reply", row("rid", store.nextId("reply", "rid"), "bid", String.valueOf(shareId), "type", 15,
                    "uid", "3", "realName", "王五", "content", "回复" + i, "lz", "Android",
                    "replyTime", "2016-04-01 10:00:00", "annex", new ArrayList<>(), "_atuids", new ArrayList<>()));
        }
        ShareActivity feed = feed("详情圈");
        waitFor(() -> rows(feed.listView) == 1);
        feed.listView.performItemClick(null, feed.listView.getHeaderViewsCount(), 0);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        // The detail is built from the recorded Intent with setup(), so the test holds the running
        // activity.
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.shareInfo != null && rows(detail.listView) == 10);
        assertEquals("详情圈第1条", detail.shareContentText.getText().toString());
        assertEquals("详情圈", detail.sendRangeText.getText().toString());
        String header = CrmScreens.texts(detail.headerView);
        // The header text contains none of these three labels.
        assertFalse(header.contains("名称左") || header.contains("内容左") || header.contains("审批人"));
        // ll_play_voice stays hidden because this share has no attachments.
        assertFalse(shown(detail.headerView, R.id.ll_play_voice)); // no voice clip
        assertTrue(shown(detail.headerView, R.id.ll_send_range));

        // Pull loading is turned on before onLoadMore, and the list then grows from 10 to 10 + 2 =
        // 12 rows.
        detail.listView.setPullLoadEnable(true);
        detail.onLoadMore();
        waitFor(() -> rows(detail.listView) == 12);

        // Tapping once likes the share: the count, the label and one like row in the store all
        // show it; a second tap removes all three.
        detail.praiseLayout.performClick();
        waitFor(() -> detail.likeCount == 1);
        assertEquals("1", detail.praiseText.getText().toString());
        waitFor(() -> store.findAll("like", "bid", String.valueOf(shareId)).size() == 1);
        detail.praiseLayout.performClick();
        waitFor(() -> detail.likeCount == 0 && store.findAll("like", "bid", String.valueOf(shareId)).isEmpty());

        // The send range tap hands ShowSelectedWCActivity the list of circle titles, here only
        // this circle's.
        detail.findViewById(R.id.ll_send_range).performClick();
        Intent range = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowSelectedWCActivity.class.getName(), range.getComponent().getClassName());
        assertEquals(Arrays.asList("详情圈"), range.getSerializableExtra("work_circle_data"));

        // Back returns the updated share: 12 replies after the extra page, and userLike 0 after
        // the unlike.
        detail.onBackPressed();
        SDShareEntity back = (SDShareEntity) shadowOf(detail).getResultIntent().getSerializableExtra("result_data");
        assertEquals(12, back.getReplyCount());
        assertEquals(0, back.getUserLike());
    }

    /** Whether the view and each view around it up to the header are visible. */
    private static boolean shown(View header, int id) {
        // Walks from the view up through its parents and stops at the header; the header's own
        // visibility is not checked, and the id must lie under the header for the walk to reach
        // it.
        for (View v = header.findViewById(id); v != header; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** A detail's image opens the image pages and its voice clip is downloaded and played. */
    @Test
    public void detailOpensImagesAndVoice() throws Exception {
        int circle = circleWithShares("附件圈", 1);
        Map<String, Object> share = store.findAll("share", "_workspaces", Arrays.asList(circle)).get(0);
        List<Map<String, Object>> annex = new ArrayList<>();
        // Each entry is a source name, a type and a showType; both files use showType 2.
        String[][] files = {{"photo.jpg", "jpg", "2"}, {"voice.spx", "spx", "2"}};
        for (String[] f : files) {
            int id = store.nextId("file", "id");
            // The stored bytes are the text plus the file name, which the download of the voice
            // file must reproduce at the end of the test.
            store.insert("file", row("id", id, "srcName", f[0], "_bytes", ("内容" + f[0]).getBytes("UTF-8")));
            // The path points at the backend's file route for this id, and the same path is used
            // for the full-size and the small image.
            String path = AppSession.backend.baseUrl + "/file/" + id + "/" + f[0];
            annex.add(row("id", id, "srcName", f[0], "path", path, "pathSmall", path, "annexWay", 2, "type", f[1],
                    "showType", Integer.parseInt(f[2]), "fileSize", "10"));
        }
        // The attachments are set on the share before the feed is opened, so the detail loads the
        // share with both files.
        share.put("annex", annex);
        ShareActivity feed = feed("附件圈");
        waitFor(() -> rows(feed.listView) == 1);
        feed.listView.performItemClick(null, feed.listView.getHeaderViewsCount(), 0);
        ShareDetailActivity detail = SDMainActivityTest.next(feed);
        waitFor(() -> detail.shareInfo != null);
        android.widget.GridView images = (android.widget.GridView) detail.headerView.findViewById(R.id.add_img);
        // The grid counts only the image; the voice file goes to the voice row instead.
        assertEquals(1, images.getAdapter().getCount());
        images.getAdapter().getView(0, null, images).findViewById(R.id.iv_img).performClick();
        Intent pager = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.fenravo.oa.ui.SDBigImagePagerActivity", pager.getComponent().getClassName());
        // The image pager opens at the first attachment's path.
        assertEquals(((Map<?, ?>) annex.get(0)).get("path"), pager.getStringArrayExtra("big_img_uris")[0]);

        assertTrue(shown(detail.headerView, R.id.ll_play_voice));
        detail.headerView.findViewById(R.id.ll_play_voice).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        VoicePlayActivity player = Robolectric.buildActivity(VoicePlayActivity.class, play).setup().get();
        // The clip is expected under the SD card's record directory, named after the voice
        // attachment's id plus _voice.spx.
        java.io.File clip = new java.io.File(new java.io.File(com.fenravo.oa.util.StorageUtil.getSdCardPath(),
                com.fenravo.oa.config.AppConfig.RECORD_DIR), ((Map<?, ?>) annex.get(1)).get("id") + "_voice.spx");
        // Waits until the file has been downloaded with some bytes in it and the player shows its
        // loading text.
        waitFor(() -> clip.exists() && clip.length() > 0
                && player.getString(R.string.loading_voice).equals(player.progressText.getText().toString()));
        assertEquals("内容voice.spx", new String(java.nio.file.Files.readAllBytes(clip.toPath()), "UTF-8"));
    }
}
