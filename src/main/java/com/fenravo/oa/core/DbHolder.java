/*
 * Lazily creates one shared DbUtils for the database "suda" at version 4. On every call it also
 * passes SDFileListEntity.class to c and logs a DbException instead of throwing it.
 */
package com.fenravo.oa.core;

import android.content.Context;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * Story: Database holder.
 */
public class DbHolder {

    private static DbUtils dbInstance;

    public static DbUtils getDatabase(Context context) {
        if (dbInstance == null) {
            dbInstance = DbUtils.create(context, "suda", 4, null);
            dbInstance.a(false);
            dbInstance.b(true);
        }
        try {
            dbInstance.c(SDFileListEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbInstance;
    }

}
