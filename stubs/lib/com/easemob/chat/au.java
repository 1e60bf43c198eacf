// Stand-in for the Easemob chat SDK's group manager (EMGroupManager, renamed au): groups kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class au {
    private static final au instance = new au();
    private final Map<String, EMGroup> groups = new ConcurrentHashMap<String, EMGroup>();

    public static au a() {
        return instance;
    }

    /** Loads all groups: they are already in memory. */
    public void c() {
    }

    public List<EMGroup> e() {
        return new ArrayList<EMGroup>(groups.values());
    }

    /** The group with this id, from the service's store. */
    public EMGroup e(String groupId) throws EaseMobException {
        EMGroup group = a(groupId);
        if (group == null) {
            throw new EaseMobException("group not found: " + groupId);
        }
        return group;
    }

    /** The group with this id, or null. */
    public EMGroup a(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /** Creates or updates a group. */
    public void a(EMGroup group) {
        groups.put(group.groupId, group);
    }

    void remove(String groupId) {
        groups.remove(groupId);
    }
}
