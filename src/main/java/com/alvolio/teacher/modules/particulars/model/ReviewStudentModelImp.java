/*
 * Starts the student-review fetch by passing the request and listener to the inherited get, using
 * the same URL constant as ReviewClassModelImp. Results come back only through the listener.
 */
package com.alvolio.teacher.modules.particulars.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentRequest;

public class ReviewStudentModelImp extends BaseModel {

    public void getReviewStudent(ReviewStudentRequest request, final TransactionListener listener) {
        get(URLs.GetMobileTeacherMobileAnalyseList, request, listener);
    }
}
