/*
 * View callbacks for uploads: a plain result, a tagged result paired with its tag, and an error
 * that carries only the tag.
 */
package com.alvolio.teacher.interfaces;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.upload.UploadPhotoResponse;

public interface IUploadView extends IBaseView {

    void uploadCallback(UploadPhotoResponse uploadPhotoResponse);
    void uploadWithTagCallback(UploadPhotoResponse uploadPhotoResponse, Object tag);
    void uploadWithTagCallbackError(Object tag);
}
