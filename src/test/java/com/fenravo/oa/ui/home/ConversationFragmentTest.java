package com.fenravo.oa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The conversation list on the main screen: the four entry rows (notices with their unread count),
 * the chat conversations named from the address book; taps open the chat, the notices (count
 * cleared) and the group list; a conversation of a group the phone doesn't know opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ConversationFragmentTest {

    @Test
    public void conversationsAndEntryRows() throws Exception {
        AppSession.loginAs("zhangsan");
        com.easemob.chat.g.b().a("fenravo_zhangsan", "pwd", new com.easemob.a_2() {
            public void a() { }
            public void a(int code, String msg) { }
            public void b(int progress, String status) { }
        });
        receive("fenravo_lisi", "fenravo_zhangsan", "明天开会");
        receive("fenravo_wangwu", "fenravo_zhangsan", "报告已发");
        // a group conversation whose group is no longer stored on the phone
        com.easemob.chat.au.a().a(new EMGroup("9999", "1", java.util.Arrays.asList("fenravo_zhangsan", "fenravo_lisi")));
        receive("fenravo_lisi", "9999", "旧群消息");
        java.lang.reflect.Method remove = com.easemob.chat.au.class.getDeclaredMethod("remove", String.class);
        remove.setAccessible(true);
        remove.invoke(com.easemob.chat.au.a(), "9999");
        // three unread team notices, as the push client stores them
        new UnreadDao(RuntimeEnvironment.getApplication()).saveUnread(
                new UnreadEntity(5, 3, AppSession.login.get("userId")));

        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        ConversationFragment fragment = (ConversationFragment) main.getTab(0);
        ListView list = fragment.getView().findViewById(R.id.list);
        assertEquals(7, list.getAdapter().getCount());
        int lisi = -1;
        int notices = -1;
        int groups = -1;
        int orphan = -1;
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
        assertTrue(lisi >= 0 && notices >= 0 && groups >= 0 && orphan >= 0);

        shadowOf(list).performItemClick(lisi);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("fenravo_lisi", chat.getStringExtra("userId"));

        shadowOf(list).performItemClick(orphan);
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(list).performItemClick(notices);
        assertEquals(SDTeamNoticeListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, new UnreadDao(main).getUnreadCount(5));

        shadowOf(list).performItemClick(groups);
        Intent groupList = shadowOf(main).getNextStartedActivity();
        assertEquals(SDChatGroupList.class.getName(), groupList.getComponent().getClassName());
        assertEquals("2", groupList.getStringExtra("groupType"));
    }

    private static void receive(String from, String to, String text) {
        EMMessage message = EMMessage.a(EMMessage.Type.TXT);
        message.a(new TextMessageBody(text));
        message.a(from);
        message.d(to);
        message.c = EMMessage.Direct.RECEIVE;
        com.easemob.chat.g.b().c(message, true);
    }
}
