/*
 * Stand-in for xUtils 2's com.lidroid.xutils.DbUtils: a small ORM over android.database.sqlite.
 * Each entity class is one table (TableUtils.getTableName), its String/number/boolean fields are
 * the columns and the field "id" (or "_id") is the primary key. Values always go in as bind
 * arguments.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    /**
     * 数据库版本变化时回调（仅旧版本不为 0 时，即库已存在）。
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /** One instance per database file, as in xUtils. */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private boolean allowTransaction = false;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database dbName in the app's database folder. When its stored
     * version differs from dbVersion the listener is told (for an existing database), then the
     * new version is stored.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener dbUpgradeListener) {
        String path = context.getApplicationContext().getDatabasePath(dbName).getPath();
        DbUtils dbUtils = INSTANCES.get(path);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            SQLiteDatabase database = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            dbUtils = new DbUtils(database);
            INSTANCES.put(path, dbUtils);
        }
        int oldVersion = dbUtils.database.getVersion();
        if (oldVersion != dbVersion) {
            // An existing database whose version changes is left untouched when no listener is
            // given, unlike xUtils, which drops all its tables in that case.
            if (oldVersion != 0 && dbUpgradeListener != null) {
                dbUpgradeListener.onUpgrade(dbUtils, oldVersion, dbVersion);
            }
            dbUtils.database.setVersion(dbVersion);
        }
        return dbUtils;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * With true, saveOrUpdateAll runs in one transaction.
     */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        List<Field> fields = TableUtils.getColumnFields(entityType);
        if (fields.isEmpty()) {
            throw new DbException("no column in " + entityType.getName());
        }
        Field idField = TableUtils.getIdField(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(TableUtils.getTableName(entityType)).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(field.getName()).append("\" ").append(TableUtils.getColumnType(field.getType()));
            if (field.equals(idField)) {
                sql.append(" PRIMARY KEY");
            }
        }
        sql.append(')');
        execNonQuery(sql.toString());
    }

    private boolean tableIsExist(Class<?> entityType) throws DbException {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{TableUtils.getTableName(entityType)});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Inserts the entity, or replaces the row with the same id.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        replace(entity);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        createTableIfNotExist(entities.get(0).getClass());
        if (allowTransaction) {
            database.beginTransaction();
        }
        try {
            for (Object entity : entities) {
                replace(entity);
            }
            if (allowTransaction) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (allowTransaction) {
                database.endTransaction();
            }
        }
    }

    private void replace(Object entity) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (Field field : TableUtils.getColumnFields(entity.getClass())) {
                Object value = field.get(entity);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else {
                    values.put(name, (Double) value);
                }
            }
            database.replaceOrThrow(TableUtils.getTableName(entity.getClass()), null, values);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * The row whose id equals idValue, or null.
     */
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Field idField = TableUtils.getIdField(entityType);
        if (idField == null) {
            throw new DbException("no id field in " + entityType.getName());
        }
        if (!tableIsExist(entityType)) {
            return null;
        }
        List<T> list = query(entityType, "SELECT * FROM " + TableUtils.getTableName(entityType)
                + " WHERE \"" + idField.getName() + "\" = ? LIMIT 1", new Object[]{idValue});
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        // A missing table gives an empty list in this stub, while xUtils' findAll returns null.
        if (!tableIsExist(selector.getEntityType())) {
            return new ArrayList<T>();
        }
        return query((Class<T>) selector.getEntityType(), selector.getSql(), selector.getArgs());
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        String sql = "DELETE FROM " + TableUtils.getTableName(entityType);
        Object[] args = new Object[0];
        if (whereBuilder != null) {
            sql += " WHERE " + whereBuilder.getSql();
            args = whereBuilder.getArgs();
        }
        try {
            database.execSQL(sql, args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> entityType, String sql, Object[] args) throws DbException {
        String[] strArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        List<T> result = new ArrayList<T>();
        List<Field> fields = TableUtils.getColumnFields(entityType);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, strArgs);
            while (cursor.moveToNext()) {
                T entity = entityType.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(entity, cursor.getFloat(index));
                    } else {
                        field.set(entity, cursor.getDouble(index));
                    }
                }
                result.add(entity);
            }
        } catch (InstantiationException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
