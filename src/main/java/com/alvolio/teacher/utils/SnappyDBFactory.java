package com.alvolio.teacher.utils;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

/**
 * Opens the app's SnappyDB store; the caller closes it after use.
 */
public class SnappyDBFactory {
    /**
     * Changing this name opens a different, empty store; data saved under the old name is no
     * longer read.
     */
    private static final String DB_NAME = "alvolio_snappydb";

    /**
     * Each call opens a new handle, and each handle must be closed by its caller.
     */
    public static DB with(Context context) throws SnappydbException {
        return new SnappyDB.Builder(context).name(DB_NAME).build();
    }
}
