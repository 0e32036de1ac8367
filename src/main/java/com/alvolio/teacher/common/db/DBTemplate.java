/*
 * Template for SnappyDB access: each operation wraps its work in a DBOperationsCallback and passes
 * it to doExecute. doExecute opens a DB through SnappyDBFactory for the current context, runs the
 * callback and closes the DB in finally. Beans are stored and looked up under their key field, and
 * a list is stored as one object array under a caller-given key.
 */
package com.alvolio.teacher.common.db;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.SnappydbException;
import com.alvolio.teacher.base.BaseBean;
import com.alvolio.teacher.interfaces.DBOperations;
import com.alvolio.teacher.interfaces.DBOperationsCallback;
import com.alvolio.teacher.utils.SnappyDBFactory;

import java.util.Arrays;
import java.util.List;

public class DBTemplate implements DBOperations {

    private Context context;

    public DBTemplate(Context context) {
        this.context = context;
    }

    /**
     * The context set here is used by every later doExecute call.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    // snappydb的template
    protected <T> T doExecute(DBOperationsCallback<T> action)
            throws SnappydbException {
        // A fresh DB is opened per call and closed even when the callback throws; a
        // SnappydbException is printed and rethrown to the caller.
        DB db = null;
        try {
            db = SnappyDBFactory.with(context);
            return action.doInSnappyDB(db);
        } catch (SnappydbException e) {
            e.printStackTrace();
            throw e;
        } finally {
            System.out.println("数据库自动关闭");
            // db is still null if SnappyDBFactory.with threw, so closing is skipped.
            if (db != null) {
                db.close();
            }
        }
    }

    public <T extends BaseBean> T executeWithSnappydb(
            DBOperationsCallback<T> action) throws SnappydbException {
        return doExecute(action);
    }

    @Override
    public <T extends BaseBean> void insert(final T t)
            throws SnappydbException {
        executeWithSnappydb(new DBOperationsCallback<BaseBean>() {
            @Override
            public BaseBean doInSnappyDB(DB snappyDB)
                    throws SnappydbException {
                // put replaces any value already under the same key, so inserting a bean whose key
                // exists overwrites it.
                snappyDB.put(t.key, t);
                return null;
            }
        });
    }

    @Override
    public <T extends BaseBean> void insertArray(final String key,
                                                 final List<T> list) throws SnappydbException {
        executeWithSnappydb(new DBOperationsCallback<T>() {
            @Override
            public T doInSnappyDB(DB snappyDB) throws SnappydbException {
                // The list is stored as one Object array, which queryListByCondition reads back as
                // an array of cls under the same key.
                snappyDB.put(key, list.toArray());
                return null;
            }
        });
    }

    @Override
    public <T extends BaseBean> void update(T t) throws SnappydbException {

    }

    @Override
    public <T extends BaseBean> void delete(final T t) throws SnappydbException {
        executeWithSnappydb(new DBOperationsCallback<BaseBean>() {
            @Override
            public BaseBean doInSnappyDB(DB snappyDB) throws SnappydbException {
                snappyDB.del(t.key);
                return null;
            }
        });
    }

    @Override
    public void close() throws SnappydbException {

    }

    @Override
    public <T extends BaseBean> T query(final T t, final Class<T>  cls) throws SnappydbException {
        return executeWithSnappydb(new DBOperationsCallback<T>(){

            @Override
            public T doInSnappyDB(DB snappyDB) throws SnappydbException {
                return snappyDB.get(t.key, cls);
            }
        });
    }

    @Override
    public <T extends BaseBean> List<T> queryListByCondition(final T t, final Class<T> cls) throws SnappydbException {
        return doExecute(new DBOperationsCallback<List<T>>() {
            @Override
            public List<T> doInSnappyDB(DB snappyDB) throws SnappydbException {
                // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add
                // or remove elements.
                return Arrays.asList(snappyDB.getObjectArray(t.key, cls));
            }
        });
    }
}
