/*
 * Runs on a background thread. It looks up the group by the activity's groupId and joins the items
 * from group.e() into a comma-separated string. It sends that string with a voicemeeting extra
 * command carrying the groupId through IMServiceProxy, and then finishes the activity.
 */
package com.fenravo.oa.ui.home;

import com.easemob.chat.EMGroup;
import com.easemob.exceptions.EaseMobException;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.im.util.ChatKeyUtil;

import java.util.HashMap;

class GroupLeaveTask implements Runnable {
    final GroupFinishClickListener parent;

    GroupLeaveTask(GroupFinishClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            EMGroup group = com.easemob.chat.au.a().e(parent.parent.activity.groupId);

            StringBuffer sb = new StringBuffer();
            // Each item is followed by a comma, e.g. items a and b give "a,b,"; the send call
            // drops the last character to remove the trailing comma.
            for (int j = 0; j < group.e().size(); j++) {
                sb.append(group.e().get(j));
                sb.append(",");
            }

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("groupId", parent.parent.activity.groupId);
            String key = ChatKeyUtil.buildExtraCommand("voicemeeting", data);
            IMServiceProxy.getInstance().sendMessage(sb.toString().substring(0, sb.toString().length() - 1), key);

        } catch (EaseMobException e) {
            e.printStackTrace();
        }

        // The activity is finished whether or not the lookup or the send threw an
        // EaseMobException.
        parent.parent.activity.finish();
    }
}
