// Stands in for xUtils 2's Selector, which no registry serves: written from the app's calls.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one entity class: where/and conditions, order, limit and offset.
 */
public class Selector {

    private final Class<?> entityType;
    private k where;
    private final List<String> orderBy = new ArrayList<String>();
    private int limit = -1;
    private int offset = -1;

    protected Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** Sets the where clause to one condition. */
    public Selector a(String column, String op, Object value) {
        where = k.a(column, op, value);
        return this;
    }

    /** The same as {@link #a(String, String, Object)}, under its plain name. */
    public Selector where(String column, String op, Object value) {
        return a(column, op, value);
    }

    /** Sets the where clause to a built one. */
    public Selector a(k whereBuilder) {
        where = whereBuilder;
        return this;
    }

    /** Adds a condition with AND. */
    public Selector b(String column, String op, Object value) {
        if (where == null) {
            return a(column, op, value);
        }
        where.b(column, op, value);
        return this;
    }

    /** Adds a built clause with AND. */
    public Selector b(k whereBuilder) {
        if (where == null) {
            return a(whereBuilder);
        }
        where.and(whereBuilder);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy.add('"' + column + '"' + (desc ? " DESC" : " ASC"));
        return this;
    }

    /** Limit. */
    public Selector a(int limit) {
        this.limit = limit;
        return this;
    }

    /** Offset. */
    public Selector b(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SELECT statement on the given table. */
    public i toSqlInfo(String table) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table).append('"');
        Object[] args = new Object[0];
        if (where != null) {
            sql.append(" WHERE ").append(where.sql);
            args = where.args.toArray();
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(Math.max(offset, 0));
        }
        return new i(sql.toString(), args);
    }
}
