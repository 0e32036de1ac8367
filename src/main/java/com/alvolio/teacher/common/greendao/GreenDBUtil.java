/*
 * Static holder for two stores. setupDatabase opens the greenDAO SQLite database named by MAIN_DB
 * and keeps the DaoMaster and DaoSession in public static fields. The cache methods use a SnappyDB
 * store named "cache": each opens it if needed, writes or reads one Serializable value and closes
 * it in finally, so sDB is null again after every call. saveCache and getCache key values by the
 * full class name.
 */
package com.alvolio.teacher.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.io.Serializable;

/**
 * @description GreenDAO帮助类
 */
public class GreenDBUtil {

    public static final String MAIN_DB = "alvolio_music_db";

    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    public static SQLiteDatabase db;

    /**
     * Shared SnappyDB handle; null whenever the store has been closed or destroyed.
     */
    private static DB sDB;

    /**
     * Sets up the database
     *
     * @param context
     */
    public static void setupDatabase(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, MAIN_DB,
                null);
        // Must run before the session is used, since the static fields stay null until this
        // assigns them.
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Snappydb
     */
    public static void openSnappydb(Context context) throws SnappydbException {
        sDB = new SnappyDB.Builder(context).name("cache").build();
    }

    public static void closeSnappydb() {
        try {
            if (sDB != null) {
                sDB.close();
                // Set to null after closing so the next cache call opens the store again.
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public static void destroySnappydb() {
        try {
            if (sDB != null) {
                // destroy deletes the store's data rather than only closing it.
                sDB.destroy();
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存缓存
     *
     * @param context
     * @param data    用className做key
     */
    public static <T extends Serializable> void saveCache(Context context, T data) {

        try {
            if (sDB == null || !sDB.isOpen()) {
                openSnappydb(context);
            }
            // The key is the object's full class name, so saving a second object of the same class
            // replaces the first.
            sDB.put((data.getClass().getName()), data);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }

    public static <T extends Serializable> void saveCacheByKey(Context context, String key, T data) {
        try {
            if (sDB == null) {
                openSnappydb(context);
            }
            // Only null is checked before the put; closeSnappydb in finally always resets sDB to
            // null, so each call opens its own handle.
            sDB.put((key), data);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }

    /**
     * 用className对应的class去取数据
     *
     * @param context
     * @param clz
     * @return
     */
    public static <T extends Serializable> T getCache(Context context,
                                                      Class<T> clz) {
        T tt = null;
        try {
            if (sDB == null || !sDB.isOpen()) {
                openSnappydb(context);
            }
            // tt stays null when the read fails, because the exception is only printed.
            tt = sDB.get(clz.getName(), clz);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
        return tt;
    }

    /**
     * 根据key取出缓存数据
     * @param context
     * @param key
     * @param clz 期望的返回类型
     * @param <T>
     * @return
     */
    public static <T extends Serializable> T getCacheByKey(Context context,
                                                           String key, Class<T> clz) {
        T tt = null;
        try {
            if (sDB == null || !sDB.isOpen()) {
                openSnappydb(context);
            }
            // Returns null for a failed read as well, so callers cannot tell a failure from an
            // empty result.
            tt = sDB.get(key, clz);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
        return tt;
    }

}
