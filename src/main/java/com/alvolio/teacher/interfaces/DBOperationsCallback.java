/*
 * Callback that runs work against a given SnappyDB DB handle and returns a T, letting
 * SnappydbException pass through.
 */
package com.alvolio.teacher.interfaces;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

public interface DBOperationsCallback<T> {
    T doInSnappyDB(DB snappyDB) throws SnappydbException;
}
