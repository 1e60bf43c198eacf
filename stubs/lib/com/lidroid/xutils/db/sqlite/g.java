// Stands in for xUtils 2's Selector (obfuscated name db.sqlite.g), which no registry serves.
package com.lidroid.xutils.db.sqlite;

/**
 * {@link Selector} under its obfuscated name; {@code g.a(Class)} is {@code Selector.from}.
 */
public class g extends Selector {

    private g(Class<?> entityType) {
        super(entityType);
    }

    public static g a(Class<?> entityType) {
        return new g(entityType);
    }
}
