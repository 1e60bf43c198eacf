/*
 * Drives the message tab of the main screen under Robolectric and checks what each of its rows
 * does when clicked. Each test logs in through AppSession, feeds chat messages in with receive,
 * builds SDMainActivity, opens tab 0 and reads the ListView adapter's rows by their b() type. Rows
 * are found by scanning, never by fixed index, and each click is judged by the Intent it starts.
 * Type 2 opens the team notices, type 3 the group list, type 4 the announcements, and type 0 is a
 * conversation. Unread counts go through UnreadDao, so the tests share that database and the push
 * server behind AppSession.push.
 */
package com.fenravo.oa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.ui.msg.SDChatGroupList;
import com.fenravo.oa.ui.msg.SDTeamNoticeListActivity;
import com.fenravo.oa.ui.msg.announcement.SDAnnouncementListActivity;
import com.fenravo.im.connection.IMServiceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The conversation list on the main screen: the four entry rows (notices with their unread count),
 * the chat conversations named from the address book; taps open the chat, the notices (count
 * cleared) and the group list; a conversation of a group the phone doesn't know opens nothing.
 * Searching (an unknown name finds nothing), a pushed announcement's count, deleting a conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ConversationFragmentTest {

    @Test
    public void conversationsAndEntryRows() throws Exception {
        AppSession.loginAs("zhangsan");
        // The callback's three methods are empty, so nothing in the test waits for or checks the
        // outcome of this call.
        com.easemob.chat.g.b().a("fenravo_zhangsan", "pwd", new com.easemob.a_2() {
            public void a() { }
            public void a(int code, String msg) { }
            public void b(int progress, String status) { }
        });
        // Two senders give two separate conversations addressed to the logged-in user's chat id.
        receive("fenravo_lisi", "fenravo_zhangsan", "明天开会");
        receive("fenravo_wangwu", "fenravo_zhangsan", "报告已发");
        // a group conversation whose group is no longer stored on the phone
        com.easemob.chat.au.a().a(new EMGroup("9999", "1", java.util.Arrays.asList("fenravo_zhangsan", "fenravo_lisi")));
        // The message is stored while group 9999 is still registered. The group is then removed,
        // so the conversation remains but its group does not.
        receive("fenravo_lisi", "9999", "旧群消息");
        // getDeclaredMethod with setAccessible(true) reaches a method the test cannot call
        // directly. It is invoked on the same instance that au.a() returned above.
        java.lang.reflect.Method remove = com.easemob.chat.au.class.getDeclaredMethod("remove", String.class);
        remove.setAccessible(true);
        remove.invoke(com.easemob.chat.au.a(), "9999");
        // three unread team notices, as the push client stores them
        new UnreadDao(RuntimeEnvironment.getApplication()).saveUnread(
                new UnreadEntity(5, 3, AppSession.login.get("userId")));

        // setup() runs create, start and resume, so the fragment's list is filled before the tab
        // is opened.
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        ConversationFragment fragment = (ConversationFragment) SDMainActivityTest.openTab(main, 0);
        ListView list = fragment.getView().findViewById(R.id.list);
        // 7 = the four entry rows + three conversations (lisi, wangwu and the one keyed by group
        // 9999).
        assertEquals(7, list.getAdapter().getCount());
        int lisi = -1;
        int notices = -1;
        int groups = -1;
        int orphan = -1;
        // Positions are looked up instead of assumed, because the order of conversations and entry
        // rows is not fixed here.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.easemob.chatuidemo.domain.a_2 row = (com.easemob.chatuidemo.domain.a_2) list.getAdapter().getItem(i);
            if (row.b() == 2) {
                notices = i;
                assertEquals(Integer.valueOf(3), row.getUnreadCount());
            } else if (row.b() == 3) {
                groups = i;
            } else if (row.b() == 0 && "李四".equals(row.getName())) {
                lisi = i;
            } else if (row.b() == 0 && "9999".equals(row.toString())) {
                orphan = i;
            }
        }
        // Each index starts at -1, so this fails if any of the four rows was not found.
        assertTrue(lisi >= 0 && notices >= 0 && groups >= 0 && orphan >= 0);

        // Clicking through the shadow calls the list's item click listener. getNextStartedActivity
        // removes the Intent it returns, so each later call sees only what the next click started.
        shadowOf(list).performItemClick(lisi);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("fenravo_lisi", chat.getStringExtra("userId"));

        shadowOf(list).performItemClick(orphan);
        // null means the orphan group's row started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(list).performItemClick(notices);
        assertEquals(SDTeamNoticeListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The count saved as 3 under key 5 is zero after the notices row is opened.
        assertEquals(0, new UnreadDao(main).getUnreadCount(5));

        shadowOf(list).performItemClick(groups);
        Intent groupList = shadowOf(main).getNextStartedActivity();
        assertEquals(SDChatGroupList.class.getName(), groupList.getComponent().getClassName());
        assertEquals("2", groupList.getStringExtra("groupType"));
    }

    @Test
    public void searchAnnouncementsAndDelete() throws Exception {
        AppSession.loginAs("zhangsan");
        receive("fenravo_lisi", "fenravo_zhangsan", "周报");
        receive("fenravo_wangwu", "fenravo_zhangsan", "合同");
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        ConversationFragment fragment = (ConversationFragment) SDMainActivityTest.openTab(main, 0);
        ListView list = fragment.getView().findViewById(R.id.list);
        // Taken before any search, so the cleared search can be checked against the full row
        // count.
        int all = list.getAdapter().getCount();
        // search: a name finds its conversation, an unknown one nothing, clearing shows all again
        fragment.searchEdit.setText("fenravo_w");
        AppSession.waitFor(() -> list.getAdapter().getCount() == 1);
        fragment.searchEdit.setText("zhao");
        AppSession.waitFor(() -> list.getAdapter().getCount() == 0);
        AppSession.click(fragment.searchClear);
        AppSession.waitFor(() -> list.getAdapter().getCount() == all);

        // an announcement pushed to the user: its row counts it; opening the announcements clears it
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_zhangsan"));
        IMServiceProxy.getInstance().sendMessage("fenravo_zhangsan", "announcement");
        // The announcement row is looked up again on each check because its position may change as
        // the list refreshes.
        AppSession.waitFor(() -> row(list, position(list, "", 4)).getUnreadCount() == 1);
        shadowOf(list).performItemClick(position(list, "", 4));
        assertEquals(SDAnnouncementListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the announcements resets the count under key 6 to 0.
        assertEquals(0, new UnreadDao(main).getUnreadCount(6));

        // long press on lisi's conversation, "delete": gone from the list and the chat store
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.showContextMenuForChild(list.getChildAt(position(list, "fenravo_lisi", 0)));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the context menu dialog is the delete action.
        shadowOf(menu.getListView()).performItemClick(0);
        assertEquals(all - 1, list.getAdapter().getCount());
        // The conversation is removed from the map that r() returns, not only from the adapter.
        assertFalse(com.easemob.chat.g.b().r().containsKey("fenravo_lisi"));
    }

    /**
     * Casts the adapter item at the position to the row type that b() and getUnreadCount() are
     * read from.
     */
    private static com.easemob.chatuidemo.domain.a_2 row(ListView list, int position) {
        return (com.easemob.chatuidemo.domain.a_2) list.getAdapter().getItem(position);
    }

    /** The position of the row of the type (0: the conversation with the user). */
    private static int position(ListView list, String user, int type) {
        // Linear scan that returns the first row whose type and toString() both match, or -1 if no
        // row matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row(list, i).b() == type && user.equals(row(list, i).toString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a TXT message from the text, passes from and to, and marks it Direct.RECEIVE. It then
     * hands it to g.b().c(message, true), the same call that receiveVoice in MeetingActivityTest
     * uses.
     */
    private static void receive(String from, String to, String text) {
        EMMessage message = EMMessage.a(EMMessage.Type.TXT);
        message.a(new TextMessageBody(text));
        message.a(from);
        message.d(to);
        message.c = EMMessage.Direct.RECEIVE;
        com.easemob.chat.g.b().c(message, true);
    }
}
