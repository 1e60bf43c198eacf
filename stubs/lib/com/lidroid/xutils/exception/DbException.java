// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.exception;

/**
 * A failed database operation. Unchecked: the app catches it around some DbUtils calls and
 * lets it pass without a throws clause around others (MailDao.getMailMessage).
 */
public class DbException extends RuntimeException {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
