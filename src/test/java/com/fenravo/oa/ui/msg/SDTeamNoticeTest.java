/*
 * Opens the notice list from the conversation tab's "个人消息" row, then checks the received tab, a
 * notice's detail and its confirm, and the sent tab. A second test checks the compose screen's
 * rules before a notice is saved. Lists and the detail fill in later, so each step polls a
 * condition with AppSession.waitFor rather than reading views at once. Results are checked on
 * screen and in the store's notice and noticeSpan tables.
 */
package com.fenravo.oa.ui.msg;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Team notices from the conversation list's notice entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SDTeamNoticeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so both start from the same login.
        AppSession.loginAs("zhangsan");
    }

    /**
     * Shared by both tests: builds the main screen, taps the 个人消息 row on tab 0 and replays the
     * started Intent into the notice list. It returns once the received tab holds two notices.
     */
    SDTeamNoticeListActivity openList() throws Exception {
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        // rowOf finds the row position by its label, so the test does not depend on row order.
        ListView rows = SDMainActivityTest.openTab(main, 0).getView().findViewById(R.id.list);
        shadowOf(rows).performItemClick(SDMainActivityTest.rowOf(rows, "个人消息"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        SDTeamNoticeListActivity list = Robolectric.buildActivity(SDTeamNoticeListActivity.class, intent).setup().get();
        final SDReceivedNoticeFragment received = (SDReceivedNoticeFragment) list.tabs[0];
        // Until the adapter exists and holds two notices, the getItem calls below could fail.
        waitFor(() -> received.adapter != null && received.adapter.getCount() == 2);
        return list;
    }

    @Test
    public void receivedNoticeIsReadAndConfirmed_sentListShowsMine() throws Exception {
        SDTeamNoticeListActivity list = openList();
        SDReceivedNoticeFragment received = (SDReceivedNoticeFragment) list.tabs[0];
        // Item 1 is 季度总结会. The sender name comes from the user entity when one is set, else from
        // getuname.
        SDTeamNoticeEntity first = received.adapter.getItem(1);
        assertEquals("季度总结会", first.getTitle());
        assertEquals("李四", first.getUserEntity() == null ? first.getuname() : first.getUserEntity().getRealName());

        // onItemClick is called directly with a position that counts header views, so header count
        // + 1 is adapter item 1.
        received.adapter.onItemClick(received.listView, null, received.listView.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        final SDTeamNoticeDetailActivity detail = Robolectric.buildActivity(SDTeamNoticeDetailActivity.class, open).setup().get();
        waitFor(() -> detail.ccAdapter != null);
        assertEquals("季度总结会", ((TextView) detail.findViewById(R.id.msg_notice_title)).getText().toString());
        // ccCountView shows confirmed recipients over all recipients: 0/2 now, 1/2 after the
        // confirm.
        assertEquals("0/2", detail.ccCountView.getText().toString());
        assertEquals(View.VISIBLE, detail.confirmButton.getVisibility());
        // The first noticeSpan row of notice 1 is held as a map; opening the detail has already
        // set its readed field to "1". The confirm check below reads the same map without fetching
        // it again.
        Map<String, Object> mine = AppSession.backend.store.findAll("noticeSpan", "noticeId", 1).get(0);
        assertEquals("1", mine.get("readed"));

        detail.confirmButton.performClick();
        // The toast text is awaited before the store is read, since the confirm completes later.
        waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", mine.get("confirmed"));
        assertEquals("1/2", detail.ccCountView.getText().toString());

        // The second tab is chosen by passing its tab view to the list's onClick.
        list.onClick(list.tabViews[1]);
        final TeamNoticeListFragment sent = (TeamNoticeListFragment) list.tabs[1];
        // The expected count is the number of notices whose uid is 1, and the last of them is
        // 团建活动.
        final int mine2 = AppSession.backend.store.findAll("notice", "uid", 1).size();
        waitFor(() -> sent.adapter != null && sent.adapter.getCount() == mine2);
        assertEquals("团建活动", sent.adapter.getItem(mine2 - 1).getTitle());
    }

    @Test
    public void newNoticeNeedsATitleAndARangeThenGoesToItsRecipients() throws Exception {
        SDTeamNoticeListActivity list = openList();
        // Item 0 of the action callback starts the compose screen.
        new NoticeListActionCallback(list).onItemClick(null, 0);
        Intent add = shadowOf(list).getNextStartedActivity();
        SDTeamNoticeAddAtivity activity = Robolectric.buildActivity(SDTeamNoticeAddAtivity.class, add).setup().get();

        // An empty send fails on the title first; once the title and content are filled, it fails
        // on the send range.
        activity.sendButton.performClick();
        assertEquals("请输入通告标题", ShadowToast.getTextOfLatestToast());
        activity.titleEdit.getEtInputContent().setText("周末加班安排");
        activity.contentEdit.getEtInputContent().setText("周六上午九点到岗。");
        activity.sendButton.performClick();
        assertEquals("请选择发送范围", ShadowToast.getTextOfLatestToast());

        // tvsendscope starts the contact picker. The result carries the chosen user under both
        // selected_data and selected_contact_data, and an empty list under selected_dp_data.
        activity.findViewById(R.id.tvsendscope).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDSelectContactActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<SDUserEntity> users = new ArrayList<SDUserEntity>();
        users.add(new SDUserDao(activity).getUserById("2"));
        Intent result = new Intent().putExtra("selected_data", users)
                .putExtra("selected_contact_data", users).putExtra("selected_dp_data", new ArrayList<Object>());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);

        // a recording whose row is removed is not sent, and recording again after a removal still works
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.ibtnsounds).performClick();
            // Each round returns a VoiceEntity built on a new temp .amr file under the "result"
            // key.
            Intent mic = shadowOf(activity).getNextStartedActivityForResult().intent;
            File clip = File.createTempFile("notice", ".amr");
            shadowOf(activity).receiveResult(mic, Activity.RESULT_OK,
                    new Intent().putExtra("result", new VoiceEntity(clip.getPath(), clip.getName(), 3)));
            // The last child of plusContent is the row just added, and its iv_close removes it, so
            // no recording remains after two rounds.
            activity.plusContent.getChildAt(activity.plusContent.getChildCount() - 1).findViewById(R.id.iv_close).performClick();
        }
        activity.sendButton.performClick();
        // The screen finishing is the signal that the send completed.
        waitFor(activity::isFinishing);
        List<Map<String, Object>> saved = AppSession.backend.store.findAll("notice", "title", "周末加班安排");
        // One notice with this title, one noticeSpan row for the single recipient, and an empty
        // annexs list because both recordings were removed.
        assertEquals(1, saved.size());
        assertEquals(1, AppSession.backend.store.findAll("noticeSpan", "noticeId", saved.get(0).get("id")).size());
        assertTrue(((List<?>) saved.get(0).get("annexs")).isEmpty());
    }
}
