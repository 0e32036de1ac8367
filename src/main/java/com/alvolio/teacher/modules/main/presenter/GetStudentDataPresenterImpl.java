/*
 * Requests student data from its model and reports the outcome to the view. getStudentData passes
 * the request and an anonymous TransactionListener built with the view. On success the base
 * onSuccess runs, then the string is parsed with JsonUtils.deserialize into a GetStudentResponse
 * for getStudentDataCallback. On failure the base onFailure runs, then getStudentDataError.
 * initModel must run first, as it alone sets the model field.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetStudentDataModelImpl;
import com.alvolio.teacher.modules.main.view.IGetStudentDataView;
import com.alvolio.teacher.modules.main.vo.GetStudentRequest;
import com.alvolio.teacher.modules.main.vo.GetStudentResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetStudentDataPresenterImpl extends BasePresenter<IGetStudentDataView> {

    /**
     * Stays null until initModel creates it.
     */
    private GetStudentDataModelImpl mGetStudentDataModel;

    public GetStudentDataPresenterImpl(IGetStudentDataView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetStudentDataModel = new GetStudentDataModelImpl();
    }

    /**
     * 获取学生数据
     *
     * @param request 获取学生数据的请求参数
     */
    public void getStudentData(GetStudentRequest request) {
        mGetStudentDataModel.getStudentData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // Uses deserialize, not the deserializeWithNull variant that the archives
                // presenter uses.
                mView.getStudentDataCallback(JsonUtils.deserialize(value, GetStudentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getStudentDataError();
            }
        });
    }
}
