/*
 * Starts MP3 downloads through inherited helpers and keeps a SnappyDB record of each downloaded
 * file, keyed by an MD5 hash of URL, type and music type. Each lookup or insert builds a fresh
 * PracticeDownloadDBImpl. Results go to the caller's Handler: a lookup sends what 1 with a
 * DownloadBean and the tag in the data Bundle, and an insert sends what 2 with a Boolean, so one
 * Handler can tell them apart.
 */
package com.alvolio.teacher.modules.practice.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.snappydb.SnappydbException;
import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.db.PracticeDownloadDBImpl;
import com.alvolio.teacher.modules.practice.vo.request.LoadMp3Request;
import com.alvolio.teacher.modules.practice.vo.request.PracticeDownloadRequest;
import com.alvolio.teacher.utils.MD5;
import com.fenbevel.utils.MyLogUtil;

public class PracticeDownloadModelImpl extends BaseModel implements IPracticeDownloadModel {

    /**
     * Reassigned on every lookup or insert, and no method reads it before setting it.
     */
    private PracticeDownloadDBImpl practiceDownloadDB;
    @Override
    public void downloadMp3(PracticeDownloadRequest bean, TransactionListener listener, Object tag) {
        downloadWithTag(bean.downloadUrl,bean.fileName,listener, tag);
    }

    @Override
    public void mp3exists(LoadMp3Request bean, Handler handler, String mp3TagNew) {
        Message msg;
        DownloadBean downloadBean=new DownloadBean();
        // Must be computed exactly as in mp3insert for a stored record to be found; for example,
        // url "a.mp3", type 1 and musicType 2 hash the string "a.mp312".
        downloadBean.key = MD5.getMD5Code(bean.url + bean.type + bean.musicType);
        downloadBean.url=bean.url;
        // A value of -1 skips the copy and leaves the bean's default; leftOrRight never affects
        // the key.
        if(bean.leftOrRight!=-1){
            downloadBean.leftOrRight=bean.leftOrRight;
        }
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(bean.context);
            DownloadBean queryBean = practiceDownloadDB.query(downloadBean);
            if (queryBean != null) {
                // On a hit the caller receives the stored record; on a miss it receives the bean
                // built here.
                downloadBean = queryBean;
                MyLogUtil.d("PracticeDownloadModelImpl","存在文件" +downloadBean.fileName);
            }else{
                MyLogUtil.d("PracticeDownloadModelImpl","不存在文件" +downloadBean.url);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the Handler receives the
            // unqueried bean even when the database throws.
            return;
        }finally {
            msg = handler.obtainMessage();
            msg.obj = downloadBean;
            Bundle bundle = new Bundle();
            bundle.putString("tag", mp3TagNew);
            msg.setData(bundle);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    public DownloadBean mp3existsSync(LoadMp3Request bean, String mp3TagNew) {
        DownloadBean queryBean = null;
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.key = MD5.getMD5Code(bean.url + bean.type + bean.musicType);
        downloadBean.url = bean.url;
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(bean.context);
            queryBean = practiceDownloadDB.query(downloadBean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            // Yields null both when no record matches and when the database throws, because the
            // exception is caught and queryBean stays null.
            return queryBean;
        }
    }

    @Override
    public void mp3insert(DownloadBean downloadBean, Handler handler, int musicType) {
        MyLogUtil.d("存储文件:" + downloadBean.fileName);
        boolean result = false;
        try {
            // Uses the current activity as the Context, whereas the lookups use the request's
            // context.
            practiceDownloadDB = new PracticeDownloadDBImpl(AppManager.getAppManager().currentActivity());
            // Takes musicType from the parameter, which must equal the request's musicType at
            // lookup time.
            downloadBean.key = MD5.getMD5Code(downloadBean.url + downloadBean.type + musicType);
            practiceDownloadDB.insert(downloadBean);
            result=true;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            Message msg = handler.obtainMessage();
            // Still false if the insert threw, so the Handler sees the failure.
            msg.obj = result;
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void downloadMp3New(String mp3Url, TransactionListener listener, Object mp3TagNew) {
        downloadWithTag(mp3Url, listener, mp3TagNew);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener listener, Object mp3TagNew) {
        cancleSpecifiedRequestTag(listener, mp3TagNew);
    }
}
