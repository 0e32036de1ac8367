/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.table.TableUtils: maps an entity class to its
 * table name and its columns (fields of String/int/long/boolean/float/double and their boxes).
 */
package com.lidroid.xutils.db.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class TableUtils {

    private TableUtils() {
    }

    /**
     * 表名：类的全名，点换成下划线（同 xUtils 2 的默认规则）。
     */
    public static String getTableName(Class<?> entityType) {
        // @Table is ignored here; xUtils 2 uses its name when given.
        return entityType.getName().replace('.', '_');
    }

    /**
     * Column fields of the class and its superclasses: not static, not transient, of a supported
     * type. Used by DbUtils.
     */
    public static List<Field> getColumnFields(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || getColumnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The id column: a field named "id" or "_id".
     */
    public static Field getIdField(Class<?> entityType) {
        // @Id is ignored here; xUtils 2 takes that field first.
        for (Field field : getColumnFields(entityType)) {
            if ("id".equals(field.getName()) || "_id".equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * SQLite type of a field type, or null if the type is not stored.
     */
    public static String getColumnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }
}
