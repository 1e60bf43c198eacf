// Stands in for xUtils 2's DbUtils, which no registry serves: written from the app's calls.
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * DbUtils under its plain name. The app types the same database both as DbUtils and as
 * {@link a_2} (its obfuscated name, e.g. DbHolder returns DbUtils into BaseDao's a_2 field),
 * so DbUtils is an a_2, which holds all the members.
 */
public class DbUtils extends a_2 {

    /** Called when an existing database file has another version than the one asked for. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(SQLiteDatabase db) {
        super(db);
    }

    /** Opens (creating it if needed) the app's database file of that name. */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        DbUtils dbUtils = new DbUtils(db);
        int oldVersion = db.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(dbUtils, oldVersion, dbVersion);
            }
            db.setVersion(dbVersion);
        }
        return dbUtils;
    }
}
