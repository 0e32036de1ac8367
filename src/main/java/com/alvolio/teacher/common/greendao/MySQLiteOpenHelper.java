/*
 * Open helper whose upgrade drops every table and recreates it at the current schema, so all
 * stored rows are lost on any version change.
 */
package com.alvolio.teacher.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库版本升级时删掉旧表再按新结构建表。
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when a table was never created.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
