/*
 * Answers user and department questions from the SYS_USER, SYS_DEPARTMENT and USER_DEPT_REL tables
 * through the inherited dbUtils. Department membership is resolved through USER_DEPT_REL
 * subqueries. readUser maps one SYS_USER cursor row to an entity and can be reused by subclasses.
 * Queries that filter users leave out the current user, whose id is read from preferences when the
 * DAO is built. Each method catches DbException and returns an empty list, zero or null.
 */
package com.fenravo.oa.dao;

import android.content.Context;
import android.database.Cursor;

import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.db.sqlite.i;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDao extends BaseDao {

    /**
     * Protected so subclasses can reuse it; it is read once in the constructor and then used to
     * exclude that user from department queries.
     */
    protected String userId;

    public UserDao(Context context) {
        super(context);
        // Falls back to "-1" when no user id is stored, so the USER_ID != ? condition then
        // excludes no one unless a row has the id -1.
        this.userId = (String) PrefsUtil.get(context, "user_id", "-1");
    }

    public List<SDUserEntity> getUsersByDepartment(String deptId) {
        List<SDUserEntity> users = new ArrayList<SDUserEntity>();
        Cursor cursor = null;
        try {
            // Returns users linked to deptId through USER_DEPT_REL whose STATUS and USER_TYPE are
            // both "1", leaving out the current user.
            i sql = new i(
                    "SELECT * FROM SYS_USER WHERE USER_ID IN (SELECT USER_ID FROM USER_DEPT_REL WHERE dpid=?) AND STATUS = ? AND USER_TYPE = ? AND USER_ID != ?",
                    deptId, "1", "1", userId);
            cursor = dbUtils.b(sql);
            while (cursor.moveToNext()) {
                // readUser reads the row at the cursor's current position, so it must be called
                // after a successful moveToNext.
                users.add(readUser(cursor));
            }
            SDLogUtil.debug("find===========" + Arrays.asList(users).toString());
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return users;
    }

    /**
     * The SYS_USER row at the cursor's position as an entity.
     */
    protected SDUserEntity readUser(Cursor cursor) {
        // Column indexes are looked up by name for each row, so the method works for any SELECT *
        // on SYS_USER regardless of column order.
        SDUserEntity user = new SDUserEntity();
        int column_userId = cursor.getColumnIndex("USER_ID");
        int column_realName = cursor.getColumnIndex("REAL_NAME");
        int column_nickName = cursor.getColumnIndex("NICK_NAME");
        int column_telePhone = cursor.getColumnIndex("TELEPHONE");
        int column_account = cursor.getColumnIndex("ACCOUNT");
        int column_email = cursor.getColumnIndex("EMAIL");
        int column_job = cursor.getColumnIndex("JOB");
        int column_sex = cursor.getColumnIndex("SEX");
        int column_hxAccount = cursor.getColumnIndex("HX_ACCOUNT");
        int column_createTime = cursor.getColumnIndex("CREATE_TIME");
        int column_header = cursor.getColumnIndex("HEADER");
        int column_icon = cursor.getColumnIndex("ICON");
        int column_managerId = cursor.getColumnIndex("MANAGER_ID");
        int column_updateTime = cursor.getColumnIndex("UPDA_TETIME");
        int column_status = cursor.getColumnIndex("STATUS");
        int column_userType = cursor.getColumnIndex("USER_TYPE");

        // USER_ID is read as text and parsed, so a non-numeric id throws NumberFormatException out
        // of the caller's loop.
        user.setUserId(Integer.parseInt(cursor.getString(column_userId)));
        user.setRealName(cursor.getString(column_realName));
        user.setNickName(cursor.getString(column_nickName));
        user.setTelephone(cursor.getString(column_telePhone));
        user.setAccount(cursor.getString(column_account));
        user.setEmail(cursor.getString(column_email));
        user.setJob(cursor.getString(column_job));
        user.setSex(cursor.getString(column_sex));
        user.setCreateTime(cursor.getString(column_createTime));
        user.setHxAccount(cursor.getString(column_hxAccount));
        user.setHeader(cursor.getString(column_header));
        user.setIcon(cursor.getString(column_icon));
        user.setManagerId(cursor.getString(column_managerId));
        user.setUpdateTime(cursor.getString(column_updateTime));
        // STATUS and USER_TYPE are read as integers, while the other columns are copied as
        // strings.
        user.setStatus(cursor.getInt(column_status));
        user.setUserType(cursor.getInt(column_userType));

        return user;
    }

    public int countUsersByDepartment(String deptId) {
        int count = 0;
        // Uses the same filter and arguments as getUsersByDepartment, so the count matches the
        // size of that list for the same department.
        i sql = new i(
                "SELECT count(*) FROM SYS_USER WHERE USER_ID IN (SELECT USER_ID FROM USER_DEPT_REL WHERE dpid=?) AND STATUS = ? AND USER_TYPE = ? AND USER_ID != ?",
                deptId, "1", "1", userId);
        Cursor cursor = null;
        try {
            cursor = dbUtils.b(sql);
            // count stays 0 when the cursor has no first row or the query throws DbException.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        SDLogUtil.debug("sql==" + sql.a().toString());
        SDLogUtil.debug("count==" + count);
        return count;
    }

    /**
     * 根据用户ID查询用户部门
     */
    public List<SDDepartmentEntity> getDepartmentsByUser(String hxAccount) {
        // Holds departments despite its name; it is returned empty when the query fails.
        List<SDDepartmentEntity> users = new ArrayList<SDDepartmentEntity>();
        Cursor cursor = null;
        try {
            // The hxAccount argument is bound to USER_DEPT_REL.USER_ID, and each department linked
            // to that id is returned once through the IN subquery.
            i sql = new i(
                    "SELECT * FROM SYS_DEPARTMENT WHERE dpid IN (SELECT dpid FROM USER_DEPT_REL WHERE USER_ID=?)",
                    hxAccount);
            cursor = dbUtils.b(sql);
            while (cursor.moveToNext()) {
                SDDepartmentEntity user = new SDDepartmentEntity();
                int column_id = cursor.getColumnIndex("dpid");
                int column_name = cursor.getColumnIndex("dpname");
                int column_parentId = cursor.getColumnIndex("dpparentid");
                int column_category = cursor.getColumnIndex("dpcategory");
                int column_cpid = cursor.getColumnIndex("dpcpid");

                // dpid is parsed to an int, while the parent id, category and dpcpid stay strings.
                user.setDepartmentId(Integer.parseInt(cursor.getString(column_id)));
                user.setDepartmentName(cursor.getString(column_name));
                user.setDpparentid(cursor.getString(column_parentId));
                user.setDpcategory(cursor.getString(column_category));
                user.setDpcpid(cursor.getString(column_cpid));

                users.add(user);
            }
            SDLogUtil.debug("find===========" + Arrays.asList(users).toString());
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return users;
    }

    public SDDepartmentEntity getDepartmentById(String id) {
        // Stays null when DbException is caught, so callers must handle a null result.
        SDDepartmentEntity department = null;
        try {
            department = dbUtils.b(SDDepartmentEntity.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return department;
    }
}
