/*
 * Fetches and deletes exam data through one shared model and reports each outcome to the view.
 * getExamData and delExamData each pass their request and an anonymous TransactionListener built
 * with the view to the matching model call. On success the base onSuccess runs, then the string is
 * parsed with JsonUtils.deserialize into that call's response type and given to a view callback.
 * On failure the base onFailure runs, then the matching view error method. initModel has to run
 * before either call, because it alone assigns the model.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetOrDelExamDataModelImpl;
import com.alvolio.teacher.modules.main.view.IGetOrDelExamDataView;
import com.alvolio.teacher.modules.main.vo.DelExamRequest;
import com.alvolio.teacher.modules.main.vo.DelExamResponse;
import com.alvolio.teacher.modules.main.vo.GetExamRequest;
import com.alvolio.teacher.modules.main.vo.GetExamResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetOrDelExamDataPresenterImpl extends BasePresenter<IGetOrDelExamDataView> {

    /**
     * Serves both the read and the delete call; stays null until initModel runs.
     */
    private GetOrDelExamDataModelImpl mGetExamDataModel;

    public GetOrDelExamDataPresenterImpl(IGetOrDelExamDataView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetExamDataModel = new GetOrDelExamDataModelImpl();
    }

    /**
     * 获取考试数据
     *
     * @param request 获取考试数据的请求参数
     */
    public void getExamData(GetExamRequest request) {
        // Fetch path: its reply goes to getExamDataCallback, and getExamDataError reports failure.
        mGetExamDataModel.getExamData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                mView.getExamDataCallback(JsonUtils.deserialize(value, GetExamResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getExamDataError();
            }
        });
    }

    /**
     * 删除考试数据
     *
     * @param request 删除考试数据的请求参数
     */
    public void delExamData(DelExamRequest request) {
        // Delete path, with the same flow as getExamData; only the model call, response type and
        // view methods differ.
        mGetExamDataModel.delExamData(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // The delete response is parsed the same way as a fetch, with deserialize rather
                // than deserializeWithNull.
                mView.delExamDataCallback(JsonUtils.deserialize(value, DelExamResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.delExamDataError();
            }
        });
    }
}
