/*
 * Handles the password change for an IModPswView. initModel builds the model, which is tied to the
 * view. modPsw then sends the request and reports a parsed BaseResponse through modPswCallBack, or
 * a failure through modPswError.
 */
package com.alvolio.teacher.modules.personal.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.personal.model.ModPswModelImp;
import com.alvolio.teacher.modules.personal.view.IModPswView;
import com.alvolio.teacher.modules.personal.vo.ModPswRequest;
import com.alvolio.teacher.utils.JsonUtils;

public class ModPswPresenterImp extends BasePresenter<IModPswView> {
    public ModPswPresenterImp(IModPswView view) {
        super(view);
    }

    /**
     * Null until initModel runs, so modPsw needs that call first.
     */
    private ModPswModelImp modelImp;

    @Override
    public void initModel() {
        modelImp = new ModPswModelImp(mView);
    }

    public void modPsw(ModPswRequest requset) {
        modelImp.modPsw(requset, new TransactionListener(mView) {

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                ModPswPresenterImp.this.mView.modPswCallBack(JsonUtils.deserialize(data, BaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The inherited failure handling runs before the view is told, so one failure
                // triggers both the base reaction and modPswError.
                super.onFailure(e);
                ModPswPresenterImp.this.mView.modPswError();
            }
        });
    }
}
