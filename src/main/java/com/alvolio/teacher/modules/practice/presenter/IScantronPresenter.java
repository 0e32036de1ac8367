/*
 * Declares four submit operations, one for each kind of answer sheet: practice, homework, review
 * and weekly homework.
 */
package com.alvolio.teacher.modules.practice.presenter;

import com.alvolio.teacher.base.BaseRequest;
import com.alvolio.teacher.modules.practice.vo.request.HomeworkRequest;
import com.alvolio.teacher.modules.practice.vo.request.ReviewRequest;
import com.alvolio.teacher.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronPresenter {
    /**
     * Practice submission accepts any BaseRequest, while the other three take their own request
     * types.
     */
    void practiceSubmit(BaseRequest submitRequest);
    void homeworkSubmit(HomeworkRequest homeworkRequest);
    void reviewSubmit(ReviewRequest reviewRequest);
    void weekHomeworkSubmit(WeekHomeworkRequest homeworkRequest);
}
