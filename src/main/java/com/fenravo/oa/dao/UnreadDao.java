package com.fenravo.oa.dao;

import android.content.Context;
import android.database.Cursor;

import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.db.sqlite.i;
import com.lidroid.xutils.exception.DbException;

public class UnreadDao extends BaseDao {

    private String userId;

    public UnreadDao(Context context) {
        super(context);
        // Read once here. Every key built below starts with this user id.
        userId = (String) PrefsUtil.get(context, "user_id", "");
    }

    public int getUnreadCount(int unreadId) {
        // The key is plain string concatenation: userId "12" and unreadId 3 give "123".
        String id = userId + unreadId;
        String sql = "select UNREADCOUNT from push_unread where UNREAD_ID = " + id;
        Cursor cursor = null;
        try {
            cursor = dbUtils.b(new i(sql));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Stays 0 when no row matches or the query fails.
        int count = 0;
        if (cursor != null && cursor.moveToFirst())
            count = cursor.getInt(cursor.getColumnIndex("UNREADCOUNT"));
        return count;
    }

    public void updateUnreadCount(int unreadId, int newCount) {
        try {
            UnreadEntity unread = new UnreadEntity(unreadId, newCount, userId);
            dbUtils.a(unread, "UNREADCOUNT");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveUnread(UnreadEntity unread) {
        try {
            dbUtils.a(unread);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public UnreadEntity getUnreadEntity(int unreadId) {
        // Uses the same composed key as getUnreadCount. Returns null if the lookup throws
        // DbException.
        String id = userId + unreadId;
        UnreadEntity unread = null;
        try {
            unread = dbUtils.b(UnreadEntity.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return unread;
    }
}
