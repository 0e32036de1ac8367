/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder: builds a WHERE clause from
 * "column op ?" terms joined by AND; the values are kept apart as bind arguments.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    /**
     * 第一个条件，例如 b("uid", "=", uid)。
     */
    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append(sql.length() == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    private void append(String conj, String columnName, String op, Object value) {
        if (conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        sql.append('"').append(columnName).append("\" ").append(op).append(" ?");
        // SQLite has no boolean type: booleans are stored as 1/0.
        if (value instanceof Boolean) {
            value = ((Boolean) value) ? 1 : 0;
        }
        args.add(value);
    }

    /**
     * The clause without the WHERE keyword.
     */
    public String getSql() {
        return sql.toString();
    }

    /**
     * The bind arguments, in the order of the "?" marks.
     */
    public Object[] getArgs() {
        return args.toArray();
    }
}
