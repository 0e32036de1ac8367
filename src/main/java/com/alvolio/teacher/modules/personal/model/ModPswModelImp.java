/*
 * Sends a ModPswRequest to the URLs.MOD_PSW endpoint through the inherited get helper, and the
 * listener passed in receives the response string or the network error.
 */
package com.alvolio.teacher.modules.personal.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.personal.vo.ModPswRequest;

public class ModPswModelImp extends BaseModel {
    public ModPswModelImp(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void modPsw(ModPswRequest requset, TransactionListener transactionListener) {
        get(URLs.MOD_PSW, requset, transactionListener);

    }
}
