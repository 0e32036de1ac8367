/*
 * Starts the class-review fetch: getReviewClass hands its request and listener to the inherited
 * get with the GetMobileTeacherMobileAnalyseList URL, and the outcome reaches the caller only
 * through that listener.
 */
package com.alvolio.teacher.modules.particulars.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassRequest;

public class ReviewClassModelImp extends BaseModel {

    public void getReviewClass(ReviewClassRequest request, final TransactionListener listener) {
        get(URLs.GetMobileTeacherMobileAnalyseList, request, listener);
    }
}
