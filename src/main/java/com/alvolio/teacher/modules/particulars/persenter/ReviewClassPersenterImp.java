/*
 * Connects ReviewClassView to ReviewClassModelImp: initModel creates the model, and getReviewClass
 * sends the request through it. The listener turns a successful body into a ReviewClassResponse
 * for getClassList, or reports a failure with getClassListError. modelImp stays null until
 * initModel has run, so that call must come before getReviewClass.
 */
package com.alvolio.teacher.modules.particulars.persenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.particulars.model.ReviewClassModelImp;
import com.alvolio.teacher.modules.particulars.view.ReviewClassView;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassRequest;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class ReviewClassPersenterImp extends BasePresenter<ReviewClassView> {
    public ReviewClassModelImp modelImp;
    public ReviewClassPersenterImp(ReviewClassView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp=new ReviewClassModelImp();
    }

    public void getReviewClass(ReviewClassRequest request){
        modelImp.getReviewClass(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The raw result string is parsed here, inside the listener callback, and the
                // parsed response goes straight to the view.
                mView.getClassList(JsonUtils.deserialize(result,ReviewClassResponse.class));
            }

            @Override
            public void onFailure(NetWorkException netWorkException) {
                super.onFailure(netWorkException);
                mView.getClassListError();
            }
        });
    }
}
