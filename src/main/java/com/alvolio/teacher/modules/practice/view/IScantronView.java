/*
 * View-side callbacks for four submission kinds: practice, homework, weekly homework and review.
 * Each kind has a success method that takes its parsed response and an error method that takes no
 * argument.
 */
package com.alvolio.teacher.modules.practice.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.practice.vo.response.HomeworkResponse;
import com.alvolio.teacher.modules.practice.vo.response.PracticeSubmitResponse;
import com.alvolio.teacher.modules.practice.vo.response.ReviewResponse;

/**
 * MVP 之View层
 *
 */

public interface IScantronView extends IBaseView {
    void practiceSubmitCallback(PracticeSubmitResponse response);

    void practiceSubmitError();

    void homeworkSubmitCallback(HomeworkResponse response);

    void homeworkSubmitError();

    /**
     * Weekly homework reuses HomeworkResponse, the same type as plain homework.
     */
    void weekHomeworkSubmitCallback(HomeworkResponse response);

    void weekHomeworkSubmitError();

    void reviewSubmitCallback(ReviewResponse response);

    void reviewSubmitError();
}
