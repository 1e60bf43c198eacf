package com.fenravo.oa.dao;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserDeptRelEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.lidroid.xutils.db.sqlite.i;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The company's address book on the device (SYS_USER, SYS_DEPARTMENT, USER_DEPT_REL): stores what
 * contact/list gives and finds users by id, account or scope. Builds on UserDao (same tables).
 */
public class SDUserDao extends UserDao {

    /**
     * Which users a query takes. ONJOB: only users on the job. INSIDE: inside staff.
     * INSIDE_REL_OUTSIDE: also the outside users whose manager is the current user.
     * OUTSIDE_REL_INSIDE: also the inside user who is the current user's manager.
     * REMOVE_OWN: without the current user. ALL: no limit.
     */
    public enum SearchType {
        ONJOB, INSIDE, INSIDE_REL_OUTSIDE, OUTSIDE_REL_INSIDE, REMOVE_OWN, ALL
    }

    public SDUserDao(Context context) {
        super(context);
    }

    /**
     * Replaces the stored address book with the one in info.
     */
    public synchronized void saveContactInfo(Application application, SDContactInfo info) {
        if (info == null || info.getData() == null) {
            return;
        }
        SDContactInfo.Data book = info.getData();
        try {
            dbUtils.c(SDUserEntity.class);
            dbUtils.c(SDDepartmentEntity.class);
            dbUtils.c(SDUserDeptRelEntity.class);
            dbUtils.e(SDUserEntity.class);
            dbUtils.e(SDDepartmentEntity.class);
            dbUtils.e(SDUserDeptRelEntity.class);
            if (book.getUsers() != null) {
                for (SDUserEntity user : book.getUsers()) {
                    dbUtils.b(user);
                }
            }
            if (book.getDepartments() != null) {
                for (SDDepartmentEntity department : book.getDepartments()) {
                    dbUtils.b(department);
                }
            }
            if (book.getUserDepts() != null) {
                for (SDUserDeptRelEntity rel : book.getUserDepts()) {
                    dbUtils.b(rel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user with this id, if it lies in the given scope (none given: any user); null if none.
     */
    public SDUserEntity getUserById(String id, SearchType... scope) {
        List<SDUserEntity> users = query("USER_ID = ?", new String[]{id}, scope);
        return users.isEmpty() ? null : users.get(0);
    }

    /** The users with these ids that are stored; null when no ids are given (none saved yet). */
    public List<SDUserEntity> findUsers(String... ids) {
        if (ids == null) {
            return null;
        }
        return query("USER_ID IN (" + placeholders(ids.length) + ")", ids);
    }

    /** The users with these chat accounts that are stored. */
    public List<SDUserEntity> findByHxNames(String... hxNames) {
        return query("HX_ACCOUNT IN (" + placeholders(hxNames.length) + ")", hxNames);
    }

    /** The users in the scope, oldest account first. */
    public List<SDUserEntity> getUsers(SearchType... scope) {
        return query(null, new String[0], scope);
    }

    /** Stores a new avatar for the user. */
    public void updateIcon(String id, String icon) {
        SDUserEntity user = getUserById(id);
        if (user == null) {
            return;
        }
        user.setIcon(icon);
        try {
            dbUtils.a(user, "ICON");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static String placeholders(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) {
            sb.append(k == 0 ? "?" : ",?");
        }
        return sb.length() == 0 ? "NULL" : sb.toString();
    }

    private List<SDUserEntity> query(String where, String[] args, SearchType... scope) {
        List<String> conditions = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>(Arrays.asList((Object[]) args));
        if (where != null) {
            conditions.add(where);
        }
        List<SearchType> types = Arrays.asList(scope);
        if (!types.contains(SearchType.ALL)) {
            if (types.contains(SearchType.ONJOB)) {
                conditions.add("STATUS = 1");
            }
            List<String> kinds = new ArrayList<String>();
            if (types.contains(SearchType.INSIDE)) {
                kinds.add("USER_TYPE = 1");
            }
            if (types.contains(SearchType.INSIDE_REL_OUTSIDE)) {
                kinds.add("(USER_TYPE = 2 AND MANAGER_ID = ?)");
                values.add(userId);
            }
            if (types.contains(SearchType.OUTSIDE_REL_INSIDE)) {
                kinds.add("USER_ID = (SELECT MANAGER_ID FROM SYS_USER WHERE USER_ID = ?)");
                values.add(userId);
            }
            if (!kinds.isEmpty()) {
                StringBuilder any = new StringBuilder("(");
                for (int k = 0; k < kinds.size(); k++) {
                    any.append(k == 0 ? "" : " OR ").append(kinds.get(k));
                }
                conditions.add(any.append(")").toString());
            }
            if (types.contains(SearchType.REMOVE_OWN)) {
                conditions.add("USER_ID != ?");
                values.add(userId);
            }
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM SYS_USER");
        for (int k = 0; k < conditions.size(); k++) {
            sql.append(k == 0 ? " WHERE " : " AND ").append(conditions.get(k));
        }
        sql.append(" ORDER BY CREATE_TIME, USER_ID");
        List<SDUserEntity> users = new ArrayList<SDUserEntity>();
        Cursor cursor = null;
        try {
            cursor = dbUtils.b(new i(sql.toString(), values.toArray()));
            while (cursor.moveToNext()) {
                users.add(readUser(cursor));
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return users;
    }
}
