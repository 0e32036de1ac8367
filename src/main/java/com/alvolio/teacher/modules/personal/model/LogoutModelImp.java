/*
 * Sends a LogoutRequest to the URLs.LOGOUT endpoint through the inherited get helper, and the
 * listener passed in receives the response string or the network error.
 */
package com.alvolio.teacher.modules.personal.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.personal.vo.LogoutRequest;

public class LogoutModelImp extends BaseModel {
    public LogoutModelImp(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void logout(LogoutRequest requset, TransactionListener transactionListener) {
        get(URLs.LOGOUT, requset, transactionListener);

    }
}
