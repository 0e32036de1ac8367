/*
 * Stand-in for SnappyDB's com.snappydb.SnappydbException: thrown by DB operations (missing key,
 * closed store, value that cannot be stored or read back).
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String detailMessage) {
        super(detailMessage);
    }

    public SnappydbException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
