// Stand-in for the Easemob chat SDK's com.easemob.chat.EMGroup.
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroup {
    final String groupId;
    private final String description;
    private final List<String> members = new CopyOnWriteArrayList<String>();

    private String groupName;

    public EMGroup(String groupId, String groupName, String description, List<String> members) {
        this(groupId, description, members);
        this.groupName = groupName;
    }

    public EMGroup(String groupId, String description, List<String> members) {
        this.groupId = groupId;
        this.description = description;
        this.members.addAll(members);
    }

    public String getGroupId() {
        return groupId;
    }

    /** The group's name (its id when it has none). */
    public String getGroupName() {
        return groupName != null ? groupName : groupId;
    }

    public String d() {
        return description;
    }

    public List<String> e() {
        return members;
    }
}
