/*
 * Stand-in for xUtils 2's com.lidroid.xutils.exception.DbException: thrown by DbUtils when a
 * SQLite statement or the entity mapping fails.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
