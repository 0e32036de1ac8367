/*
 * Stand-in for SnappyDB's com.snappydb.DB: a key-value store (see SnappyDB for the file-backed
 * implementation). Only the operations the app calls.
 */
package com.snappydb;

public interface DB {

    /**
     * 保存 value（需可序列化），同 key 覆盖。
     */
    void put(String key, Object value) throws SnappydbException;

    /**
     * The value under key as className; a missing key throws.
     */
    <T> T get(String key, Class<T> className) throws SnappydbException;

    /**
     * The value under key (stored as an array or a collection) as an array of className.
     */
    <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException;

    void del(String key) throws SnappydbException;

    boolean isOpen() throws SnappydbException;

    void close() throws SnappydbException;

    /**
     * Closes the store and deletes its data.
     */
    void destroy() throws SnappydbException;
}
