/*
 * Storage contract for BaseBean types: insert, batch insert by class name, update, delete, single
 * and conditional queries, and close, each of which may throw SnappydbException.
 */
package com.alvolio.teacher.base;

import com.snappydb.SnappydbException;

import java.util.List;

public interface IBaseDB<T extends BaseBean> {
    void insert(T t) throws SnappydbException;

    void insertArray(String className, List<T> list) throws SnappydbException;

    void update(T t) throws SnappydbException;

    void delete(T t) throws SnappydbException;

    T query(T t) throws SnappydbException;

    List<T> queryListByCondition(T t) throws SnappydbException;

    void close() throws SnappydbException;
}
