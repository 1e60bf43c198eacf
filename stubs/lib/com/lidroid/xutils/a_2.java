// Stands in for xUtils 2's DbUtils (obfuscated name com.lidroid.xutils.a_2), which no registry serves.
package com.lidroid.xutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.i;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores entity objects in SQLite, one table per class: the table is named by {@code @Table(name)}
 * (else the class name with '_' for '.'), each field of a storable type is a column named by
 * {@code @Column(column)} / {@code @Id(column)} or else by the field name. The id is the
 * {@code @Id} field, else a field named "id" or "_id"; an integer id without
 * {@code @NoAutoIncrement} is numbered by SQLite. Tables are created when first used.
 * The app calls most members by their obfuscated names and a few by their plain names.
 */
public class a_2 {

    private static final String TAG = "DbUtils";
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final SQLiteDatabase db;
    private final Set<String> createdTables = new HashSet<String>();
    private boolean debug;
    private boolean allowTransaction;

    a_2(SQLiteDatabase db) {
        this.db = db;
    }

    /** Logs each SQL statement when true. */
    public void a(boolean debug) {
        this.debug = debug;
    }

    /** Runs the list operations in one transaction when true. */
    public void b(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    // ---- tables

    /** Creates the entity's table if it does not exist. */
    public synchronized void c(Class<?> entityType) {
        TableInfo t = table(entityType);
        if (createdTables.contains(t.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (");
        String sep = "";
        for (Map.Entry<String, Field> col : t.columns.entrySet()) {
            sql.append(sep).append('"').append(col.getKey()).append("\" ").append(sqlType(col.getValue().getType()));
            if (col.getValue() == t.id) {
                sql.append(t.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sep = ", ";
        }
        execDdl(sql.append(')').toString());
        createdTables.add(t.name);
    }

    /** Whether the entity's table exists. */
    public boolean d(Class<?> entityType) {
        Cursor cursor = b(new i("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?",
                table(entityType).name));
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Drops the entity's table. */
    public synchronized void e(Class<?> entityType) {
        TableInfo t = table(entityType);
        execDdl("DROP TABLE IF EXISTS \"" + t.name + "\"");
        createdTables.remove(t.name);
    }

    // ---- writes

    /** Inserts the entity; a numbered id is set on it afterwards. */
    public void save(Object entity) {
        insert(entity, false);
    }

    /** The same as {@link #save(Object)}. */
    public void b(Object entity) {
        save(entity);
    }

    /** Inserts every entity of the list. */
    public void b(List<?> entities) {
        beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Inserts the entity, or replaces the row with the same id. */
    public void a(Object entity) {
        insert(entity, true);
    }

    /** The same as {@link #a(Object)}. */
    public void saveOrUpdate(Object entity) {
        a(entity);
    }

    /** Inserts or replaces every entity of the list. */
    public void a(List<?> entities) {
        beginTransaction();
        try {
            for (Object entity : entities) {
                a(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Updates the entity's row (found by id): the given columns, or all when none are given. */
    public void a(Object entity, String... columns) {
        TableInfo t = tableWithId(entity.getClass());
        StringBuilder sql = new StringBuilder("UPDATE \"").append(t.name).append("\" SET ");
        List<Object> args = new ArrayList<Object>();
        String sep = "";
        for (Map.Entry<String, Field> col : t.columns.entrySet()) {
            boolean wanted = columns.length == 0;
            for (String name : columns) {
                wanted |= name.equals(col.getKey());
            }
            if (wanted && col.getValue() != t.id) {
                sql.append(sep).append('"').append(col.getKey()).append("\"=?");
                args.add(get(col.getValue(), entity));
                sep = ",";
            }
        }
        if (args.isEmpty()) {
            return;
        }
        sql.append(" WHERE \"").append(t.idColumn).append("\"=?");
        args.add(get(t.id, entity));
        exec(sql.toString(), args, false);
    }

    /** Deletes the entity's row (found by id). */
    public void delete(Object entity) {
        a(entity.getClass(), get(tableWithId(entity.getClass()).id, entity));
    }

    /** Deletes the row with the given id. */
    public void a(Class<?> entityType, Object idValue) {
        TableInfo t = tableWithId(entityType);
        List<Object> args = new ArrayList<Object>();
        args.add(idValue);
        exec("DELETE FROM \"" + t.name + "\" WHERE \"" + t.idColumn + "\"=?", args, false);
    }

    /** Deletes every row of the entity's table. */
    public void a(Class<?> entityType) {
        exec("DELETE FROM \"" + ensureTable(entityType).name + "\"", new ArrayList<Object>(), false);
    }

    /** Deletes the rows of every entity of the list. */
    public void c(List<?> entities) {
        beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // ---- reads

    public <T> List<T> findAll(Class<T> entityType) {
        return findAll(Selector.from(entityType));
    }

    /** The same as {@link #findAll(Class)}. */
    public <T> List<T> b(Class<T> entityType) {
        return findAll(entityType);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) {
        // An entity type with no table gets its table created here and an empty list back, unlike
        // xUtils 2, whose findAll returns null for a missing table; findFirst and findById take
        // this path too, so they give null either way.
        TableInfo t = ensureTable(selector.getEntityType());
        Cursor cursor = b(selector.toSqlInfo(t.name));
        List<T> result = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                result.add((T) read(t, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The same as {@link #findAll(Selector)}. */
    public <T> List<T> b(Selector selector) {
        return findAll(selector);
    }

    /** The first entity the selector finds, or null. */
    public <T> T findFirst(Selector selector) {
        List<T> all = findAll(selector);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The same as {@link #findFirst(Selector)}. */
    public <T> T a(Selector selector) {
        return findFirst(selector);
    }

    /** The entity with the given id, or null. */
    public <T> T findById(Class<T> entityType, Object idValue) {
        TableInfo t = tableWithId(entityType);
        return findFirst(Selector.from(entityType).a(t.idColumn, "=", idValue));
    }

    /** The same as {@link #findById(Class, Object)}. */
    public <T> T b(Class<T> entityType, Object idValue) {
        return findById(entityType, idValue);
    }

    /** Runs a query with bind arguments; the caller closes the cursor. */
    public Cursor b(i sqlInfo) {
        if (debug) {
            Log.d(TAG, sqlInfo.a());
        }
        try {
            return db.rawQuery(sqlInfo.a(), sqlInfo.getBindArgs());
        } catch (RuntimeException e) {
            // SQLite errors come out here as DbException, which callers of this stub need not
            // declare, unlike xUtils 2, where DbException is a checked exception.
            throw new DbException(e);
        }
    }

    /** Runs a query; the caller closes the cursor. */
    public Cursor b(String sql) {
        return b(new i(sql));
    }

    // ---- helpers

    private void insert(Object entity, boolean replace) {
        TableInfo t = ensureTable(entity.getClass());
        Object idValue = t.id == null ? null : get(t.id, entity);
        boolean numbered = t.autoId && (idValue == null || ((Number) idValue).longValue() == 0);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (Map.Entry<String, Field> col : t.columns.entrySet()) {
            if (numbered && col.getValue() == t.id) {
                continue;
            }
            names.append(names.length() == 0 ? "" : ",").append('"').append(col.getKey()).append('"');
            marks.append(marks.length() == 0 ? "?" : ",?");
            args.add(get(col.getValue(), entity));
        }
        String sql = (replace ? "INSERT OR REPLACE INTO \"" : "INSERT INTO \"") + t.name + '"'
                + (args.isEmpty() ? " DEFAULT VALUES" : " (" + names + ") VALUES (" + marks + ")");
        long rowId = exec(sql, args, true);
        // Plain save writes the SQLite row id back into an integer id that was null or 0, unlike
        // xUtils 2, whose save leaves the id unset and binds it only in saveBindingId.
        if (numbered) {
            set(t.id, entity, rowId);
        }
    }

    private long exec(String sql, List<Object> args, boolean insert) {
        if (debug) {
            Log.d(TAG, sql + " " + args);
        }
        try {
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                for (int n = 0; n < args.size(); n++) {
                    Object v = args.get(n);
                    if (v == null) {
                        statement.bindNull(n + 1);
                    } else if (v instanceof Double || v instanceof Float) {
                        statement.bindDouble(n + 1, ((Number) v).doubleValue());
                    } else if (v instanceof Number) {
                        statement.bindLong(n + 1, ((Number) v).longValue());
                    } else if (v instanceof Boolean) {
                        statement.bindLong(n + 1, (Boolean) v ? 1 : 0);
                    } else if (v instanceof Date) {
                        statement.bindLong(n + 1, ((Date) v).getTime());
                    } else if (v instanceof byte[]) {
                        statement.bindBlob(n + 1, (byte[]) v);
                    } else {
                        statement.bindString(n + 1, v.toString());
                    }
                }
                return insert ? statement.executeInsert() : statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void execDdl(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
        try {
            db.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void beginTransaction() {
        if (allowTransaction) {
            db.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            db.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            db.endTransaction();
        }
    }

    private TableInfo ensureTable(Class<?> entityType) {
        c(entityType);
        return table(entityType);
    }

    private TableInfo tableWithId(Class<?> entityType) {
        TableInfo t = ensureTable(entityType);
        if (t.id == null) {
            throw new DbException("no id field in " + entityType.getName());
        }
        return t;
    }

    private static Object read(TableInfo t, Cursor cursor) {
        Object entity;
        try {
            Constructor<?> constructor = t.type.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
        for (Map.Entry<String, Field> col : t.columns.entrySet()) {
            int index = cursor.getColumnIndex(col.getKey());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = col.getValue().getType();
            Object v;
            if (type == String.class) {
                v = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                v = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                v = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                v = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                v = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                v = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                v = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                v = cursor.getDouble(index);
            } else if (type == byte[].class) {
                v = cursor.getBlob(index);
            } else {
                v = new Date(cursor.getLong(index));
            }
            set(col.getValue(), entity, v);
        }
        return entity;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Long && (type == int.class || type == Integer.class)) {
            value = (int) (long) (Long) value;
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** The SQLite type a field type is stored as, or null when it is not stored. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        if (type.isPrimitive() && type != char.class && type != void.class || type == Integer.class
                || type == Long.class || type == Short.class || type == Byte.class
                || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    private static TableInfo table(Class<?> type) {
        synchronized (TABLES) {
            TableInfo t = TABLES.get(type);
            if (t == null) {
                t = new TableInfo(type);
                TABLES.put(type, t);
            }
            return t;
        }
    }

    /** How one entity class maps to a table. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
        Field id;
        String idColumn;
        boolean autoId;

        TableInfo(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            name = table != null ? table.name() : type.getName().replace('.', '_');
            Field namedId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null) {
                        continue;
                    }
                    Id idMark = f.getAnnotation(Id.class);
                    Column column = f.getAnnotation(Column.class);
                    String col = idMark != null && idMark.column().length() > 0 ? idMark.column()
                            : column != null ? column.column() : f.getName();
                    if (columns.containsKey(col)) {
                        continue;
                    }
                    f.setAccessible(true);
                    columns.put(col, f);
                    if (idMark != null && id == null) {
                        id = f;
                        idColumn = col;
                    } else if (namedId == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        namedId = f;
                    }
                }
            }
            if (id == null && namedId != null) {
                id = namedId;
                for (Map.Entry<String, Field> col : columns.entrySet()) {
                    if (col.getValue() == namedId) {
                        idColumn = col.getKey();
                    }
                }
            }
            Class<?> idType = id == null ? null : id.getType();
            autoId = id != null && id.getAnnotation(NoAutoIncrement.class) == null
                    && (idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class);
        }
    }
}
