/*
 * Reads and writes dictionary entries in the SYS_DICTIONARY table. Each lookup builds a
 * parameterised SQL string and binds the arguments into an i. It then copies the DICT_ID,
 * DICT_NAME, DICT_CODE and DICT_VALUE columns of each cursor row into a new SDDictionaryEntity.
 * The lookups use the inherited dbUtils, while saveDictionaries writes through dbUtils2, which
 * comes from the same DbHolder.getDatabase call. Each method catches DbException and prints it, so
 * callers get an empty entity or an empty list instead of an exception.
 */
package com.fenravo.oa.dao;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.db.sqlite.i;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DictionaryDao extends BaseDao {

    /**
     * 本地数据库
     */
    private a_2 dbUtils2;

    private Context context;

    public DictionaryDao(Context context) {
        super(context);

        dbUtils2 = DbHolder.getDatabase(context);
        this.context = context;
    }

    /**
     * 根据字典值和code查找字典
     */
    public synchronized SDDictionaryEntity findDictionaryByValue(String value, String code) {

        // Starts as an empty entity, so a null value, no matching row or a DbException all return
        // this blank object rather than null.
        SDDictionaryEntity result = new SDDictionaryEntity();

        if (value != null) {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM SYS_DICTIONARY WHERE DICT_VALUE =");
            sql.append("?");
            sql.append(" AND DICT_CODE=");
            sql.append("?");
            SDLogUtil.debug("sql==" + sql.toString());
            Cursor cursor = null;
            try {
                // code goes through String.valueOf, so a null code is bound as the text "null" and
                // matches only rows whose DICT_CODE is that text.
                cursor = dbUtils.b(new i(sql.toString(), value, String.valueOf(code)));
                // Each row replaces result, so when several rows share the same value and code,
                // the last row the cursor reads is returned.
                while (cursor.moveToNext()) {
                    SDDictionaryEntity dictionary = new SDDictionaryEntity();
                    int column_id = cursor.getColumnIndex("DICT_ID");
                    int column_name = cursor.getColumnIndex("DICT_NAME");
                    int column_code = cursor.getColumnIndex("DICT_CODE");
                    int column_value = cursor.getColumnIndex("DICT_VALUE");

                    // DICT_ID is read as text and parsed; a non-numeric id throws
                    // NumberFormatException, which the DbException catch does not handle.
                    dictionary.setdictId(Integer.parseInt(cursor.getString(column_id)));
                    dictionary.setdictName(cursor.getString(column_name));
                    dictionary.setdictCode(cursor.getString(column_code));
                    dictionary.setdictValue(cursor.getString(column_value));

                    result = dictionary;

                }

                SDLogUtil.debug("findUserByHxUserID===========" + Arrays.asList(result).toString());

            } catch (DbException e) {
                e.printStackTrace();

            } finally {
                // Runs on success and on DbException alike, so the cursor is closed on every path
                // that opened it.
                closeCursor(cursor);
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * 根据字典code查找字典
     */
    public List<SDDictionaryEntity> findDictionariesByCode(String code) {

        Cursor cursor = null;

        // Stays empty when code is null, when SYS_DICTIONARY is absent, or when the query throws
        // DbException.
        List<SDDictionaryEntity> result = new ArrayList<SDDictionaryEntity>();

        if (code != null) {
            // 检查字典表是否存在
            StringBuilder s = new StringBuilder();
            // Counts sqlite_master entries for the table, so a database without SYS_DICTIONARY
            // yields an empty list and the later SELECT is never run.
            s.append("SELECT count(*) FROM sqlite_master WHERE type='table' AND name='SYS_DICTIONARY'");


            Cursor c = null;
            try {
                c = dbUtils.b(s.toString());
            } catch (DbException e) {
                e.printStackTrace();
            }
            // exists is true only when the count row is present and its value is above zero; the
            // probe cursor is closed before the real query opens another.
            boolean exists = c.moveToNext() && c.getInt(0) > 0;
            closeCursor(c);
            if (exists) {


                StringBuilder sql = new StringBuilder();
                sql.append("SELECT * FROM SYS_DICTIONARY WHERE DICT_CODE =");
                sql.append("?");
                SDLogUtil.debug("sql==" + sql.toString());
                try {
                    cursor = dbUtils.b(new i(sql.toString(), code));
                    // Unlike the single-entry lookups, every matching row is kept, in cursor
                    // order.
                    while (cursor.moveToNext()) {
                        SDDictionaryEntity dictionary = new SDDictionaryEntity();
                        int column_id = cursor.getColumnIndex("DICT_ID");
                        int column_name = cursor.getColumnIndex("DICT_NAME");
                        int column_code = cursor.getColumnIndex("DICT_CODE");
                        int column_value = cursor.getColumnIndex("DICT_VALUE");

                        dictionary.setdictId(Integer.parseInt(cursor.getString(column_id)));
                        dictionary.setdictName(cursor.getString(column_name));
                        dictionary.setdictCode(cursor.getString(column_code));
                        dictionary.setdictValue(cursor.getString(column_value));

                        result.add(dictionary);

                    }

                    SDLogUtil.debug("findUserByHxAccount===========" + Arrays.asList(result).toString());

                } catch (DbException e) {
                    e.printStackTrace();

                } finally {
                    closeCursor(cursor);
                }

                return result;
            } else {
                return result;
            }
        } else {
            return result;
        }
    }

    /**
     * 保存字典数据至本地
     */
    public void saveDictionaries(Application context, List<SDDictionaryEntity> dictList) {
        // A null or empty list returns at once, so neither the calls on the class nor any entity
        // writes run.
        if (dictList != null && dictList.size() > 0) {
            // Ids are renumbered from list position and overwrite whatever ids the caller set; a
            // list of three entries gets 1, 2 and 3.
            for (int i = 0; i < dictList.size(); i++) {
                dictList.get(i).setdictId(i + 1);
            }
            try {
                // Both calls on SDDictionaryEntity.class run before any entity is passed to b; a
                // DbException from them is printed and the saving loop still runs.
                dbUtils2.e(SDDictionaryEntity.class);
                dbUtils2.c(SDDictionaryEntity.class);
            } catch (DbException e1) {
                e1.printStackTrace();
            }
            for (SDDictionaryEntity dictionary : dictList) {
                try {
                    // Each entity has its own try, so a DbException for one entry is printed and
                    // the remaining entries are still passed to b.
                    dbUtils2.b(dictionary);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据字典名称和code查找字典
     */
    public synchronized SDDictionaryEntity findDictionaryByName(String name, String code) {

        // Same steps as findDictionaryByValue, but the match is on DICT_NAME; a null name returns
        // the empty entity without a query.
        SDDictionaryEntity result = new SDDictionaryEntity();

        if (name != null) {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM SYS_DICTIONARY WHERE DICT_NAME =");
            sql.append("?");
            sql.append(" AND DICT_CODE=");
            sql.append("?");
            SDLogUtil.debug("sql==" + sql.toString());
            Cursor cursor = null;
            try {
                cursor = dbUtils.b(new i(sql.toString(), name, String.valueOf(code)));
                while (cursor.moveToNext()) {
                    SDDictionaryEntity dictionary = new SDDictionaryEntity();
                    int column_id = cursor.getColumnIndex("DICT_ID");
                    int column_name = cursor.getColumnIndex("DICT_NAME");
                    int column_code = cursor.getColumnIndex("DICT_CODE");
                    int column_value = cursor.getColumnIndex("DICT_VALUE");

                    dictionary.setdictId(Integer.parseInt(cursor.getString(column_id)));
                    dictionary.setdictName(cursor.getString(column_name));
                    dictionary.setdictCode(cursor.getString(column_code));
                    dictionary.setdictValue(cursor.getString(column_value));

                    // The last matching row wins, as in the value lookup.
                    result = dictionary;

                }

                SDLogUtil.debug("findUserByHxUserID===========" + Arrays.asList(result).toString());

            } catch (DbException e) {
                e.printStackTrace();

            } finally {
                closeCursor(cursor);
            }

            return result;
        } else {
            return result;
        }
    }
}
