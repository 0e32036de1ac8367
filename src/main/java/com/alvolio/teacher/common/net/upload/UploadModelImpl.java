/*
 * Model side of uploads: both upload methods send the file to the fixed URLs.UPLOAD endpoint
 * through upload helpers inherited from BaseModel, and the tagged one also passes its tag.
 * cancleTag hands a tag and its listener to the inherited cancleSpecifiedRequestTag.
 */
package com.alvolio.teacher.common.net.upload;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.interfaces.IUploadModel;

import java.io.File;

public class UploadModelImpl extends BaseModel implements IUploadModel {

    @Override
    public void upload(File file, ProgressListener progressListener, TransactionListener transactionListener) {
        // The endpoint is chosen here, not by callers.
        upload(file, URLs.UPLOAD, progressListener, transactionListener);
    }

    @Override
    public void uploadWithTag(File file, ProgressListener progressListener, TransactionListener transactionListener, Object tag) {
        upload(file, URLs.UPLOAD, progressListener, transactionListener, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        cancleSpecifiedRequestTag(onTagCalcelListener, tag);
    }
}
