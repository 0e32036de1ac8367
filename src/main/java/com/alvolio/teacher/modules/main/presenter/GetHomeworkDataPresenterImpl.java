/*
 * Sends three homework queries through one shared model and routes each reply to the view. Each
 * public method passes its request object and an anonymous TransactionListener built with the view
 * to the matching model call. On success the listener runs the base onSuccess, parses the JSON
 * string into that call's response type, and hands it to a view callback. On failure it runs the
 * base onFailure and then the matching view error method. initModel has to run before any request,
 * because the model field is assigned only there.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetHomeworkDataModelImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkDataView;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetHomeworkDataPresenterImpl extends BasePresenter<IGetHomeworkDataView> {

    /**
     * One model instance serves all three requests; it stays null until initModel assigns it.
     */
    private GetHomeworkDataModelImpl mGetOrDelHomeworkDataModel;

    public GetHomeworkDataPresenterImpl(IGetHomeworkDataView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetOrDelHomeworkDataModel = new GetHomeworkDataModelImpl();
    }

    /**
     * 获取作业数据
     *
     * @param request 获取作业数据的请求参数
     */
    public void getHomeworkData(GetHomeworkRequest request) {
        mGetOrDelHomeworkDataModel.getHomeworkData(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String value) {
                // The base handler always runs before the view callback, so whatever
                // TransactionListener does with the view happens first.
                super.onSuccess(value);
                // Parsed with JsonUtils.deserialize, whereas checkStartedHomeworkData below uses
                // deserializeWithNull for its response.
                mView.getHomeworkDataCallback(JsonUtils.deserialize(value, GetHomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkDataError();
            }
        });
    }

    /**
     * 获取排版过得作业数据
     *
     * @param request 获取排版过得作业数据的请求参数
     */
    public void getLayoutedHomeworkData(GetLayoutedHomeworkRequest request) {
        // Same success and failure flow as getHomeworkData, but it calls the model's layouted-data
        // endpoint and reports through the layouted callbacks.
        mGetOrDelHomeworkDataModel.getLayoutedHomeworkData(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                mView.getLayoutedHomeworkDataCallback(JsonUtils.deserialize(value, GetLayoutedHomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getLayoutedHomeworkDataError();
            }
        });
    }

    /**
     * 确认已发作业情况
     *
     * @param request 确认已发作业情况的请求参数
     */
    public void checkStartedHomeworkData(CheckStartedHomeworkRequest request) {
        // Of the three requests, only this one parses its reply with deserializeWithNull before
        // the view sees it.
        mGetOrDelHomeworkDataModel.checkStartedHomeworkData(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                mView.checkStartedHomeworkDataCallback(JsonUtils.deserializeWithNull(value, CheckStartedHomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.checkStartedHomeworkDataError();
            }
        });
    }
}
