/*
 * Saves info for an ISaveInfoView. initModel creates the model, which is bound to the view.
 * saveInfo then posts the request and gives the view the response parsed as a BaseResponse.
 */
package com.alvolio.teacher.modules.personal.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.personal.model.SaveInfoModelImp;
import com.alvolio.teacher.modules.personal.view.ISaveInfoView;
import com.alvolio.teacher.modules.personal.vo.SaveInfoRequest;
import com.alvolio.teacher.utils.JsonUtils;

public class SaveInfoPresenterImp extends BasePresenter<ISaveInfoView> {
    public SaveInfoPresenterImp(ISaveInfoView view) {
        super(view);
    }

    /**
     * Assigned in initModel, and saveInfo relies on it being set first.
     */
    private SaveInfoModelImp modelImp;

    @Override
    public void initModel() {
        modelImp = new SaveInfoModelImp(mView);
    }

    public void saveInfo(SaveInfoRequest requset) {
        modelImp.saveInfo(requset, new TransactionListener(mView){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                SaveInfoPresenterImp.this.mView.saveInfoCallBack(JsonUtils.deserialize(data, BaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Failures get only the inherited handling, because ISaveInfoView has no error
                // callback.
                super.onFailure(e);
            }
        });
    }
}
