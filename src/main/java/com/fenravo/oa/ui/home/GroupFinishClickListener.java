/*
 * On the dialog's confirm click, marks the current group as finished in the local database and
 * then starts a GroupLeaveTask on a new thread. It reaches the activity through the
 * MeetingClickListener parent.
 */
package com.fenravo.oa.ui.home;

import android.content.DialogInterface;

import com.fenravo.oa.bean.dao.SDGroup;
import com.lidroid.xutils.exception.DbException;

class GroupFinishClickListener implements DialogInterface.OnClickListener {
    final MeetingClickListener parent;

    GroupFinishClickListener(MeetingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If no group record is loaded, a new one is built from the string groupId, which must
        // parse as a long or parseLong throws.
        if (parent.activity.group == null) {
            parent.activity.group = new SDGroup();
            parent.activity.group.setGroupId(Long.parseLong(parent.activity.groupId));
        }

        parent.activity.group.setFinish(true);

        // A database failure is only logged, and the leave task still starts.
        try {
            parent.activity.groupDao.saveOrUpdate(parent.activity.group);
        } catch (DbException e) {
            e.printStackTrace();
        }

        new Thread(new GroupLeaveTask(this)).start();
    }
}
