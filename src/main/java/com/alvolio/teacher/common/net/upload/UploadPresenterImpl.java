/*
 * Presenter for uploads: initModel creates the model, and the presenter forwards untagged uploads,
 * tagged uploads and tag cancellation to it. Each successful JSON reply becomes an
 * UploadPhotoResponse for the view. Untagged results reach uploadCallback or hideProgressFailure,
 * while tagged ones hand their tag back through uploadWithTagCallback or
 * uploadWithTagCallbackError.
 */
package com.alvolio.teacher.common.net.upload;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.interfaces.IUploadModel;
import com.alvolio.teacher.interfaces.IUploadPresenter;
import com.alvolio.teacher.interfaces.IUploadView;
import com.alvolio.teacher.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class UploadPresenterImpl extends BasePresenter<IUploadView> implements IUploadPresenter {

    /**
     * Null until initModel runs, and every public method dereferences it.
     */
    private IUploadModel iUploadModel;

    public UploadPresenterImpl(IUploadView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iUploadModel = new UploadModelImpl();
    }

    @Override
    public void upload(File file, ProgressListener progressListener) {
        // This listener is built with mView and its overrides skip super, so only the log line and
        // the view calls below run.
        iUploadModel.upload(file, progressListener, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                MyLogUtil.e(data);
                mView.uploadCallback(JsonUtils.deserialize(data, UploadPhotoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The exception is dropped; the view only gets a fixed message.
                mView.hideProgressFailure("上传失败");
            }
        });
    }

    @Override
    public void uploadWithTag(File file, ProgressListener progressListener, Object tag) {
        iUploadModel.uploadWithTag(file, progressListener, new TransactionListener() {
            @Override
            public void onSuccess(String data, Object tag) {
                // Unlike the untagged path, both overrides here call super before notifying the
                // view with the same tag.
                super.onSuccess(data, tag);
                mView.uploadWithTagCallback(JsonUtils.deserialize(data, UploadPhotoResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag) {
                super.onFailure(e, tag);
                mView.uploadWithTagCallbackError(tag);
            }
        }, tag);
    }

    @Override
    public void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        iUploadModel.cancleTag(onTagCalcelListener, tag);
    }
}
