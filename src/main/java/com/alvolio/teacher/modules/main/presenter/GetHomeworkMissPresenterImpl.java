/*
 * Requests the missed-grading homework data from its model and reports the outcome to the view.
 * getHomeworkMissData passes the request and an anonymous TransactionListener built with the view.
 * On success the reply string is parsed into a GetHomeworkMissResponse and given to
 * getHomeworkMissCallback; on failure getHomeworkMissError is called. In both cases the base
 * handler runs first. initModel must run before the request, since it is the only place the model
 * field is set.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetHomeworkMissModelImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkMissView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkMissRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkMissResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetHomeworkMissPresenterImpl extends BasePresenter<IGetHomeworkMissView> {

    /**
     * Null until initModel runs; getHomeworkMissData dereferences it without a check.
     */
    private GetHomeworkMissModelImpl mGetHomeworkMissModel;

    public GetHomeworkMissPresenterImpl(IGetHomeworkMissView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetHomeworkMissModel = new GetHomeworkMissModelImpl();
    }

    /**
     * 获取漏批作业数据
     *
     * @param request 获取漏批作业数据的请求参数
     */
    public void getHomeworkMissData(GetHomeworkMissRequest request) {
        mGetHomeworkMissModel.getHomeworkMissData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // Uses JsonUtils.deserialize, not the deserializeWithNull variant that some
                // sibling presenters use.
                mView.getHomeworkMissCallback(JsonUtils.deserialize(value, GetHomeworkMissResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkMissError();
            }
        });
    }
}
