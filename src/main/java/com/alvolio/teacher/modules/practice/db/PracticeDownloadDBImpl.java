/*
 * Keeps download records, stored as DownloadBean objects, in the SnappyDB-backed store that BaseDB
 * sets up from a context. Inserting hands the bean to the inherited template, and querying asks
 * that template for the stored bean matching the given one, rebuilt as a DownloadBean.
 */
package com.alvolio.teacher.modules.practice.db;

import android.content.Context;

import com.snappydb.SnappydbException;
import com.alvolio.teacher.base.BaseDB;
import com.alvolio.teacher.base.IBaseDB;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;

import java.util.List;

/**
 * 下载的逻辑数据库
 */
public class PracticeDownloadDBImpl extends BaseDB implements IBaseDB<DownloadBean> {

    /**
     * 构造方法
     *
     * @param mContext context not null
     * @throws SnappydbException
     */
    public PracticeDownloadDBImpl(Context mContext) throws SnappydbException {
        // Any SnappydbException from BaseDB's setup reaches the caller, so no instance exists when
        // setup fails.
        super(mContext);
    }

    @Override
    public void insert(DownloadBean entity) throws SnappydbException {
        template.insert(entity);
    }

    @Override
    public void insertArray(String courseWareName, List<DownloadBean> courseWareBeen) throws SnappydbException {

    }

    @Override
    public void update(DownloadBean entity) throws SnappydbException {

    }

    @Override
    public void delete(DownloadBean entity) throws SnappydbException {

    }

    @Override
    public void close() throws SnappydbException {

    }

    @Override
    public DownloadBean query(DownloadBean entity) throws SnappydbException {
        // The class literal tells the template which type to rebuild the stored record as.
        return template.query(entity, DownloadBean.class);
    }

    @Override
    public List<DownloadBean> queryListByCondition(DownloadBean entity) throws SnappydbException {
        return null;
    }
}
