// Stands in for xUtils 2's WhereBuilder, which no registry serves: written from the app's calls.
package com.lidroid.xutils.db.sqlite;

/**
 * The where-clause builder under its plain name. The builder itself is {@link k} (its obfuscated
 * name): the app calls the static {@code WhereBuilder.b(column, op, value)} to start one and
 * {@code k.b(column, op, value)} on an instance for AND, so both can't live in one class.
 */
public interface WhereBuilder {

    /** Starts a where clause with one condition. */
    static k b(String column, String op, Object value) {
        return k.a(column, op, value);
    }
}
