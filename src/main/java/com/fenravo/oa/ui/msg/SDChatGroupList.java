/*
 * Lists either chat groups or voice meetings, chosen by the groupType extra, and opens the one
 * tapped. initViews walks the groups once and keeps those whose kind matches the mode, storing
 * them in groups and their labels in names. onItemClick indexes groups by the tapped position, so
 * the two lists must stay in step.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.home.MeetingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat groups the user belongs to (extra groupType "1", from the address book) or the voice
 * meetings (groupType "2", from the conversation list; groups whose description starts with "2").
 * A tap opens the group chat or the meeting.
 */
public class SDChatGroupList extends BaseActivity implements AdapterView.OnItemClickListener {

    private final List<EMGroup> groups = new ArrayList<EMGroup>();
    /**
     * True only for groupType "2"; any other or missing value lists chat groups.
     */
    private boolean meetings;

    @Override
    protected int getLayoutId() {
        return R.layout.home_chat_group_list;
    }

    @Override
    protected void initViews() {
        meetings = "2".equals(getIntent().getStringExtra("groupType"));
        setTitleText(getString(meetings ? R.string.home_meeting_list : R.string.home_group_list));
        setLeftIcon(R.drawable.msg_back);
        List<String> names = new ArrayList<String>();
        for (EMGroup group : com.easemob.chat.au.a().e()) {
            boolean meeting = group.d() != null && group.d().startsWith("2");
            // A group is kept only when its test result equals meetings, so each group falls into
            // exactly one of the two modes.
            if (meeting == meetings) {
                groups.add(group);
                // The same index in groups and names refers to the same group, which is what lets
                // onItemClick use the list position.
                names.add(group.getGroupName() + " (" + group.e().size() + ")");
            }
        }
        ListView listView = (ListView) findViewById(R.id.home_group_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        ((TextView) findViewById(R.id.base_empty_view)).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMGroup group = groups.get(position);
        Intent intent;
        // Meetings open MeetingActivity; chat groups open ChatActivity with chatType 2. Both
        // receive the group's id as groupId.
        if (meetings) {
            intent = new Intent(this, MeetingActivity.class);
        } else {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", 2);
        }
        intent.putExtra("groupId", group.getGroupId());
        startActivity(intent);
    }
}
