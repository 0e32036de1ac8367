/*
 * Callbacks that ReviewStudentPersenterImp invokes: getStudentList with the parsed response on
 * success, and getStudentListError on a network failure.
 */
package com.alvolio.teacher.modules.particulars.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentResponse;

public interface ReviewStudentView extends IBaseView {
    void getStudentList(ReviewStudentResponse response);

    void getStudentListError();
}
