package com.alvolio.teacher.interfaces;

import com.snappydb.SnappydbException;
import com.alvolio.teacher.base.BaseBean;

import java.util.List;

/**
 * Storage contract over SnappyDB. Every operation, close included, may throw SnappydbException.
 * insertArray stores a whole list under a key the caller chooses, and query and
 * queryListByCondition take the target class explicitly.
 */
public interface DBOperations {
    /**
     * 增加
     *
     * @param t
     * @throws SnappydbException
     */
    <T extends BaseBean> void insert(T t) throws SnappydbException;

    /**
     * 增加数组
     *
     * @param t
     * @throws SnappydbException
     */
    <T extends BaseBean> void insertArray(String key, List<T> t) throws SnappydbException;

    /**
     * 删除
     *
     * @param t
     * @throws SnappydbException
     */
    <T extends BaseBean> void delete(T t) throws SnappydbException;

    /**
     * 更新某一个
     *
     * @param t
     * @throws SnappydbException
     */
    <T extends BaseBean> void update(T t) throws SnappydbException;



    /**
     * 根据条件查询一个对象
     */
    <T extends BaseBean> T query(final T t, Class<T> classOfT) throws SnappydbException;

    /**
     * 根据条件查询数组
     */
    <T extends BaseBean> List<T> queryListByCondition(final T t, Class<T> classOfT) throws SnappydbException;


    <T extends BaseBean> void close() throws SnappydbException;

}
