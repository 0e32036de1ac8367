/*
 * View-side callbacks for single-test results, favouriting and unfavouriting questions, deleting
 * wrong questions, and a photo upload. Only the single-test and upload flows have their own error
 * method; the others report through one callback.
 */
package com.alvolio.teacher.modules.practice.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.practice.vo.response.CollectionResponse;
import com.alvolio.teacher.modules.practice.vo.response.DelErrorQuestionResponse;
import com.alvolio.teacher.modules.practice.vo.response.SingleTestResultResponse;
import com.alvolio.teacher.modules.practice.vo.response.UploadPhotoResponse;

/**
 * 测试View
 *
 */
public interface ITestingView extends IBaseView {
    /**
     * 单项测试结果回调
     *
     * @param response 返回结果
     */
    void singleTestResultCallback(SingleTestResultResponse response);

    /**
     * 单项测试结果错误回调
     */
    void singleTestResultError();

    /**
     * 陪学练笛收藏题目回调
     *
     * @param response
     */
    void questionCollectionCallback(CollectionResponse response);

    /**
     * 陪学练笛取消收藏回调
     *
     * @param response
     */
    void questionCancleCollectionCallback(CollectionResponse response);

    /**
     * 删除清除错题回调
     */
    void delErrorQuestionCallback(DelErrorQuestionResponse response);

    /**
     * Receives the upload response together with the untyped request that produced it, so the
     * result can be matched to what was sent.
     */
    void lastUpload(UploadPhotoResponse response, Object request);

    /**
     * Failure path for the same upload; the argument is a plain Object, so implementers must
     * inspect or cast it.
     */
    void lastUploadErrorCallback(Object response);
}
