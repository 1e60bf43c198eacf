/*
 * Opens SDChatGroupList with a String "groupType" extra: first with no groups, to see the empty
 * view, then after four EMGroup objects are handed to the chat library. Two of the groups are type
 * "1" and two are type "2". Each list shows only groups of its type, labelled "name (member
 * count)", and a tap starts ChatActivity or MeetingActivity. Each open builds a new activity, so a
 * list reflects the groups present when it is opened.
 */
package com.fenravo.oa.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.MeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The group lists: chat groups (groupType 1, from the address book) open the group chat, voice
 * meetings (groupType 2, from the conversation list) open the meeting; no groups shows the empty text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SDChatGroupListTest {

    @Test
    public void groupsAndMeetingsOpenTheirScreens() throws Exception {
        AppSession.loginAs("zhangsan");
        SDChatGroupList empty = open("1");
        // No group has been added yet, so the type "1" list shows base_empty_view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.base_empty_view).getVisibility());

        // Each EMGroup carries an id, a name, a type matching the groupType extra and its member
        // accounts. 销售群 has two members, so it is labelled "销售群 (2)".
        com.easemob.chat.au.a().a(new EMGroup("2001", "销售群", "1", Arrays.asList("fenravo_zhangsan", "fenravo_lisi")));
        com.easemob.chat.au.a().a(new EMGroup("2002", "研发群", "1", Arrays.asList("fenravo_zhangsan", "fenravo_wangwu")));
        com.easemob.chat.au.a().a(new EMGroup("2003", "周会", "2", Arrays.asList("fenravo_zhangsan", "fenravo_lisi",
                "fenravo_wangwu")));
        com.easemob.chat.au.a().a(new EMGroup("2004", "月会", "2", Arrays.asList("fenravo_zhangsan", "fenravo_lisi")));

        SDChatGroupList groups = open("1");
        ListView list = groups.findViewById(R.id.home_group_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row order is not fixed, so the index of 销售群 is found first.
        int sales = String.valueOf(list.getAdapter().getItem(0)).startsWith("销售群") ? 0 : 1;
        assertEquals("销售群 (2)", list.getAdapter().getItem(sales));
        shadowOf(list).performItemClick(sales);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The group chat Intent carries the group id "2001" and chatType 2.
        assertEquals("2001", chat.getStringExtra("groupId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));

        SDChatGroupList meetings = open("2");
        list = meetings.findViewById(R.id.home_group_list);
        // The meeting labels are gathered so both can be checked in any order, and the failure
        // message prints them.
        java.util.List<String> shown = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        org.junit.Assert.assertTrue(shown.toString(), shown.contains("周会 (3)") && shown.contains("月会 (2)"));
        // With rows present, the empty view is GONE.
        assertEquals(View.GONE, meetings.findViewById(R.id.base_empty_view).getVisibility());
        // Whichever meeting comes first, the tap starts MeetingActivity.
        shadowOf(list).performItemClick(0);
        Intent meeting = shadowOf(meetings).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());
    }

    /**
     * Each call builds and sets up a new activity with groupType as a String extra.
     */
    private static SDChatGroupList open(String groupType) {
        return Robolectric.buildActivity(SDChatGroupList.class,
                new Intent(RuntimeEnvironment.getApplication(), SDChatGroupList.class).putExtra("groupType", groupType))
                .setup().get();
    }
}
