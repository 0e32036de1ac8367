/*
 * Sends a FeedBackRequest to the URLs.FEEDBACK endpoint through the inherited get helper, and the
 * listener passed in receives the response string or the network error.
 */
package com.alvolio.teacher.modules.personal.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.personal.vo.FeedBackRequest;

public class FeedBackModelImp extends BaseModel {
    public FeedBackModelImp(IBaseView view) {
        super(view);
    }

    public void feedBack(FeedBackRequest requset, TransactionListener transactionListener) {
        get(URLs.FEEDBACK, requset, transactionListener);
    }
}
