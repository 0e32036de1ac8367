/*
 * Declares the result submissions: a general practice submit plus homework, review and weekly
 * homework submits, each reporting back through a TransactionListener.
 */
package com.alvolio.teacher.modules.practice.model;

import com.alvolio.teacher.base.BaseRequest;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.vo.request.HomeworkRequest;
import com.alvolio.teacher.modules.practice.vo.request.ReviewRequest;
import com.alvolio.teacher.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronModel {
    /**
     * Takes the base request type so one entry point can serve more than one request subclass.
     */
    void practiceSubmit(BaseRequest request, TransactionListener listener);

    void homeworkSubmit(HomeworkRequest request,TransactionListener listener);

    void reviewSubmit(ReviewRequest request, TransactionListener listener);

    void weekHomeworkSubmit(WeekHomeworkRequest request, TransactionListener listener);
}
