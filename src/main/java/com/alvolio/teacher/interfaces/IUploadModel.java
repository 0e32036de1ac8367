/*
 * Model side of uploading: send a File, reporting progress to the ProgressListener and the result
 * to the TransactionListener. The tag variant labels a request so that cancleTag can later cancel
 * it, reporting through an OkHttpNetCenter.OnTagCalcelListener.
 */
package com.alvolio.teacher.interfaces;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.TransactionListener;

import java.io.File;

public interface IUploadModel {
    void upload(File file, ProgressListener progressListener, TransactionListener transactionListener);

    void uploadWithTag(File file, ProgressListener progressListener, TransactionListener transactionListener, Object tag);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener defaultOnTagCalcelListener, Object tag);

}
