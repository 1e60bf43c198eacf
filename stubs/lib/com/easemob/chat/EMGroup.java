// Stand-in for the Easemob chat SDK's com.easemob.chat.EMGroup.
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroup {
    final String groupId;
    private final String description;
    private final List<String> members = new CopyOnWriteArrayList<String>();

    public EMGroup(String groupId, String description, List<String> members) {
        this.groupId = groupId;
        this.description = description;
        this.members.addAll(members);
    }

    public String d() {
        return description;
    }

    public List<String> e() {
        return members;
    }
}
