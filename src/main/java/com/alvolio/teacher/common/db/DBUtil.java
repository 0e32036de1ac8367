/*
 * Creates and migrates two xUtils SQLite databases. initArchiversDb opens the archive database and
 * creates the StudentGrowUpBean and GrowUpTimeBean tables. On upgrade it rebuilds each of them:
 * rename to temp_<table>, recreate from the bean class, copy the old columns back, drop the temp
 * copy. initROOM_DB opens the room database at version 16 with transactions enabled.
 */
package com.alvolio.teacher.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.alvolio.teacher.modules.main.bean.GrowUpTimeBean;
import com.alvolio.teacher.modules.main.bean.StudentGrowUpBean;
import com.fenbevel.utils.MyLogUtil;

public class DBUtil {


    public static final String ARCHIVERS_DB = "archivers_db";
    public static final int ARCHIVERS_DB_VERSION = 1;

    public static final String ROOM_DB = "ROOM_DB";
    /**
     * Mutable; initROOM_DB sets it to 16 before opening ROOM_DB.
     */
    public static int DB_VERSION = 1;

    public static DbUtils initArchiversDb(Context context){
        DbUtils db = DbUtils.create(context, ARCHIVERS_DB, ARCHIVERS_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                // Each table is rebuilt so columns added to its bean class exist while the old
                // rows are kept.
                updateDbByCls(db,StudentGrowUpBean.class);
                updateDbByCls(db,GrowUpTimeBean.class);
            }
        });
        try {
            // These calls do nothing for tables that already exist; a failure is only printed and
            // the handle is returned anyway.
            db.createTableIfNotExist(StudentGrowUpBean.class);
            db.createTableIfNotExist(GrowUpTimeBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return db;
    }

    public static DbUtils initROOM_DB(Context mActivity) {
        DB_VERSION=16;
        DbUtils db = DbUtils.create(mActivity, ROOM_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {

            }
        }).configAllowTransaction(true);

        new Thread(new Runnable() {

            @Override
            public void run() {

            }
        }).start();

        return db;
    }

    private static void updateDb(DbUtils db,Class cls,String columns){
        updateDb(db, cls, columns, false);
    }

    private static void updateDbByCls(DbUtils db,Class cls){
        updateDbByCls(db, cls, false);
    }

    private static void updateDb(DbUtils db, Class cls, String columns, boolean isChanged) {
        try {
            String tName = TableUtils.getTableName(cls);
            String sql = "ALTER TABLE " + tName + " RENAME TO temp_" + tName;
            db.execNonQuery(sql);
            db.createTableIfNotExist(cls);
            String in = "INSERT INTO  " + tName + " (" + columns + ") SELECT " + columns + " FROM temp_" + tName;
            db.execNonQuery(in);
            String drop = "DROP TABLE IF EXISTS temp_" + tName;
            db.execNonQuery(drop);
        }catch (DbException e){
            e.printStackTrace();
        }
    }

    private static void updateDbByCls(DbUtils db, Class cls, boolean isChanged) {
        // The whole rebuild runs in one SQLite transaction: on a DbException
        // setTransactionSuccessful is skipped and endTransaction rolls back, leaving the old table
        // in place.
        SQLiteDatabase database = db.getDatabase();
        database.beginTransaction();
        try {
            // Column names come from the old table, so only those are copied and columns new in
            // the bean class get their default values.
            Cursor c = db.execQuery("select * from " + TableUtils.getTableName(cls));
            String[] ss = c.getColumnNames();
            StringBuilder columns = new StringBuilder();
            for (String s : ss) {
                columns.append(s).append(",");
            }
            // Strips the trailing comma, so old columns id and name turn "id,name," into
            // "id,name".
            columns.deleteCharAt(columns.lastIndexOf(","));
            MyLogUtil.e("DBUtil","updateDbByCls: \n"+ columns);

            String tName = TableUtils.getTableName(cls);
            String sql = "ALTER TABLE " + tName + " RENAME TO temp_" + tName;
            db.execNonQuery(sql);
            // The original name is free after the rename, so this builds the table fresh from the
            // current bean class.
            db.createTableIfNotExist(cls);
            String in = "INSERT INTO  " + tName + " (" + columns + ") SELECT " + columns + " FROM temp_" + tName;
            db.execNonQuery(in);
            String drop = "DROP TABLE IF EXISTS temp_" + tName;
            db.execNonQuery(drop);
            database.setTransactionSuccessful();
        }catch (DbException e){
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }
}
