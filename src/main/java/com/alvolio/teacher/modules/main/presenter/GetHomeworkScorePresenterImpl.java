/*
 * Requests the count of collected but ungraded homework from its model and reports it to the view.
 * getHomeworkScoreData passes the request and an anonymous TransactionListener built with the
 * view. A successful reply is parsed into a GetHomeworkScoreResponse and delivered to
 * getHomeworkScoreCallback. A failure leads to getHomeworkScoreError. The base handlers run before
 * either view call, and initModel must have run because it alone sets the model.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetHomeworkScoreModelImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkScoreView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkScoreRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkScoreResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetHomeworkScorePresenterImpl extends BasePresenter<IGetHomeworkScoreView> {

    /**
     * Created in initModel and reused for every getHomeworkScoreData call.
     */
    private GetHomeworkScoreModelImpl mGetHomeworkScoreModel;

    public GetHomeworkScorePresenterImpl(IGetHomeworkScoreView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetHomeworkScoreModel = new GetHomeworkScoreModelImpl();
    }

    /**
     * 获取已收作业未判分数量
     *
     * @param request 获取已收作业未判分数量的请求参数
     */
    public void getHomeworkScoreData(GetHomeworkScoreRequest request) {
        mGetHomeworkScoreModel.getHomeworkScoreData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // JsonUtils.deserialize converts the raw reply string before the view receives it.
                mView.getHomeworkScoreCallback(JsonUtils.deserialize(value, GetHomeworkScoreResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkScoreError();
            }
        });
    }
}
