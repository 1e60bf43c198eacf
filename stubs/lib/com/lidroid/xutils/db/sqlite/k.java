// Stands in for xUtils 2's WhereBuilder (obfuscated name db.sqlite.k), which no registry serves.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a where clause of "column op ?" conditions joined by AND; the values become bind
 * arguments. A null value with "=" becomes IS NULL, with any other operator IS NOT NULL.
 */
public class k implements WhereBuilder {

    final StringBuilder sql = new StringBuilder();
    final List<Object> args = new ArrayList<Object>();

    /** Starts a where clause with one condition. */
    public static k a(String column, String op, Object value) {
        k where = new k();
        where.append(column, op, value);
        return where;
    }

    /** Adds a condition with AND. */
    public k b(String column, String op, Object value) {
        sql.append(" AND ");
        append(column, op, value);
        return this;
    }

    /** Adds another builder's conditions, in brackets, with AND. */
    k and(k other) {
        sql.append(" AND (").append(other.sql).append(')');
        args.addAll(other.args);
        return this;
    }

    private void append(String column, String op, Object value) {
        sql.append('"').append(column).append('"');
        if (value == null) {
            sql.append("=".equals(op.trim()) ? " IS NULL" : " IS NOT NULL");
        } else {
            sql.append(' ').append(op).append(" ?");
            args.add(value);
        }
    }
}
