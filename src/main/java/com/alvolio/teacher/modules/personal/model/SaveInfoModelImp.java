/*
 * Sends a SaveInfoRequest to URLs.SaveInfo through the inherited post helper, where the sibling
 * models use get; the listener passed in receives the outcome.
 */
package com.alvolio.teacher.modules.personal.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.personal.vo.SaveInfoRequest;

public class SaveInfoModelImp extends BaseModel{
    public SaveInfoModelImp(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void saveInfo(SaveInfoRequest requset, TransactionListener transactionListener) {
        post(URLs.SaveInfo, requset, transactionListener);
    }
}
