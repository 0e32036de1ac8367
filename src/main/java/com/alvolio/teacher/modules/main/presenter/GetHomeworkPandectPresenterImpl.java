/*
 * Requests the homework overview list from its model and forwards the result to the view.
 * getHomeworkPandectData gives the model the request and an anonymous TransactionListener built
 * with the view. On success the base onSuccess runs, then the string is parsed into a
 * GetHomeworkPandectResponse for getHomeworkPandectCallback. On failure the base onFailure runs,
 * then getHomeworkPandectError. The model field is assigned only in initModel, so that must have
 * been called first.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetHomeworkPandectModelImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkPandectView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkPandectRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkPandectResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetHomeworkPandectPresenterImpl extends BasePresenter<IGetHomeworkPandectView> {

    /**
     * Holds the only model instance; a request made before initModel would hit a null reference.
     */
    private GetHomeworkPandectModelImpl mGetHomeworkPandectModel;

    public GetHomeworkPandectPresenterImpl(IGetHomeworkPandectView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetHomeworkPandectModel = new GetHomeworkPandectModelImpl();
    }

    /**
     * 获取作业概览-作业列表
     *
     * @param request 获取作业概览-作业列表的请求参数
     */
    public void getHomeworkPandectData(GetHomeworkPandectRequest request) {
        mGetHomeworkPandectModel.getHomeworkPandectData(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // Parsed with JsonUtils.deserialize into the pandect response type, then passed
                // straight to the view.
                mView.getHomeworkPandectCallback(JsonUtils.deserialize(value, GetHomeworkPandectResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkPandectError();
            }
        });
    }
}
