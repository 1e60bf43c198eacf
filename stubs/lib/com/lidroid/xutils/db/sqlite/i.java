// Stands in for xUtils 2's SqlInfo (obfuscated name db.sqlite.i), which no registry serves.
package com.lidroid.xutils.db.sqlite;

import java.util.Date;

/**
 * A SQL statement with its bind arguments.
 */
public class i {

    private final String sql;
    private final Object[] args;

    public i(String sql, Object... args) {
        this.sql = sql;
        this.args = args == null ? new Object[0] : args;
    }

    /** The SQL text. */
    public String a() {
        return sql;
    }

    /** The arguments as SQLite text: booleans as 1/0, dates as epoch milliseconds. */
    public String[] getBindArgs() {
        String[] out = new String[args.length];
        for (int n = 0; n < args.length; n++) {
            Object v = args[n];
            if (v instanceof Boolean) {
                v = (Boolean) v ? 1 : 0;
            } else if (v instanceof Date) {
                v = ((Date) v).getTime();
            }
            out[n] = v == null ? null : String.valueOf(v);
        }
        return out;
    }
}
