/*
 * Presenter side of uploading: the same upload, tagged-upload and tag-cancel operations as the
 * model, but without a TransactionListener parameter.
 */
package com.alvolio.teacher.interfaces;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.common.net.OkHttpNetCenter;

import java.io.File;

public interface IUploadPresenter {

    void upload(File file, ProgressListener listener);

    void uploadWithTag(File file, ProgressListener listener, Object tag);

    void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag);


}
