/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector: a SELECT over one entity's
 * table with WHERE terms (bound values), ORDER BY and LIMIT, run by DbUtils.findAll.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

/**
 * Builds one SELECT with "?" marks and hands the values over separately through getArgs; each
 * where call replaces earlier terms, while and adds to them or starts them.
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    /**
     * desc 为 true 时倒序。
     */
    public Selector orderBy(String columnName, boolean desc) {
        orderBy = "\"" + columnName + "\"" + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * The SQL with "?" marks; the values come from getArgs().
     */
    public String getSql() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(TableUtils.getTableName(entityType));
        if (whereBuilder != null) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public Object[] getArgs() {
        return whereBuilder == null ? new Object[0] : whereBuilder.getArgs();
    }
}
