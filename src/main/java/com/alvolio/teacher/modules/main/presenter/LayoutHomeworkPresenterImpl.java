/*
 * Forwards a homework layout request to a model and reports the outcome back to the view.
 * layoutHomeworkData passes the request with a listener built on the view. A successful reply
 * string is deserialized into a LayoutHomeworkResponse and handed to layoutHomeworkCallback. A
 * failure ends in layoutHomeworkError, and the NetWorkException stays with the base listener.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.LayoutHomeworkModelImpl;
import com.alvolio.teacher.modules.main.view.ILayoutHomeworkView;
import com.alvolio.teacher.modules.main.vo.LayoutHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.LayoutHomeworkResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class LayoutHomeworkPresenterImpl extends BasePresenter<ILayoutHomeworkView> {
    /**
     * Only initModel assigns this field, so calling layoutHomeworkData before initModel has run
     * throws a NullPointerException.
     */
    private LayoutHomeworkModelImpl mLayoutHomeworkModel;

    public LayoutHomeworkPresenterImpl(ILayoutHomeworkView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mLayoutHomeworkModel = new LayoutHomeworkModelImpl();
    }

    public void layoutHomeworkData(final LayoutHomeworkRequest request) {
        mLayoutHomeworkModel.layoutHomeworkData(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.layoutHomeworkCallback(JsonUtils.deserialize(result, LayoutHomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException mError) {
                // The base failure handling runs before the view is told, so the view's error
                // method gets no details.
                super.onFailure(mError);
                mView.layoutHomeworkError();
            }
        });
    }
}
