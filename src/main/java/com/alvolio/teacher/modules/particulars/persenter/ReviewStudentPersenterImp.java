/*
 * Connects ReviewStudentView to ReviewStudentModelImp: initModel creates the model, and
 * getReviewClass sends a ReviewStudentRequest through it. The listener parses a successful body
 * into a ReviewStudentResponse for getStudentList, or calls getStudentListError on failure.
 * modelImp is set only in initModel, so getReviewClass needs initModel to have run first.
 */
package com.alvolio.teacher.modules.particulars.persenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.particulars.model.ReviewStudentModelImp;
import com.alvolio.teacher.modules.particulars.view.ReviewStudentView;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentRequest;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class ReviewStudentPersenterImp extends BasePresenter<ReviewStudentView> {
    public ReviewStudentModelImp modelImp;
    public ReviewStudentPersenterImp(ReviewStudentView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp=new ReviewStudentModelImp();
    }

    public void getReviewClass(ReviewStudentRequest request){
        modelImp.getReviewStudent(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getStudentList(JsonUtils.deserialize(result,ReviewStudentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException netWorkException) {
                // As in onSuccess, the inherited handling runs before the view is told of the
                // failure.
                super.onFailure(netWorkException);
                mView.getStudentListError();
            }
        });
    }

}
