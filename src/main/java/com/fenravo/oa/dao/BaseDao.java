/*
 * Base for the DAO classes: the constructor takes the database handle from DbHolder into dbUtils,
 * and closeCursor closes a cursor only when it is not null.
 */
package com.fenravo.oa.dao;

import android.content.Context;
import android.database.Cursor;

import com.fenravo.oa.core.DbHolder;
import com.lidroid.xutils.a_2;

public class BaseDao {

    protected a_2 dbUtils;

    public BaseDao(Context context) {
        dbUtils = DbHolder.getDatabase(context);
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null)
            cursor.close();
    }
}
