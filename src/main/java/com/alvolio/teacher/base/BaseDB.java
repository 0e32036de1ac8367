/*
 * Database helper base; its constructor creates a DBTemplate and passes on any SnappydbException
 * that construction throws.
 */
package com.alvolio.teacher.base;

import android.content.Context;

import com.snappydb.SnappydbException;
import com.alvolio.teacher.common.db.DBTemplate;

/**
 * 数据库操作基类，子类通过 template 读写 snappydb。
 */
public class BaseDB {

    protected DBTemplate template;

    public BaseDB(Context context) throws SnappydbException {
        template = new DBTemplate(context);
    }
}
