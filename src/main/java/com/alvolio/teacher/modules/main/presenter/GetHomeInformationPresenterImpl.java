/*
 * Requests home activity data from its model and reports the result to its view. The model is
 * created in initModel, and getActivity relies on that having run, since the model field is
 * assigned nowhere else and would still be null. The listener given to the model either parses the
 * returned string into a GetHomeInformationResponse with JsonUtils.deserializeWithNull and passes
 * it to getHomeActivityCallBack, or calls getHomeActivityError on failure.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetHomeInformationModelImpl;
import com.alvolio.teacher.modules.main.view.GetHomeInformationView;
import com.alvolio.teacher.modules.main.vo.GetHomeInformationResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetHomeInformationPresenterImpl extends BasePresenter<GetHomeInformationView> {

    private GetHomeInformationModelImpl mGetHomeActivityModel;

    public GetHomeInformationPresenterImpl(GetHomeInformationView view) {
        super(view);
    }


    @Override
    public void initModel() {
        mGetHomeActivityModel = new GetHomeInformationModelImpl();
    }

    public void getActivity() {
        // Unlike most presenters in this package, this listener is built with no view argument, so
        // nothing of the view is handed to TransactionListener itself.
        mGetHomeActivityModel.getHomeActivity(new TransactionListener() {
            @Override
            public void onSuccess(String value) {
                // The base handler runs first, then the view is notified; the failure path keeps
                // the same order.
                super.onSuccess(value);
                mView.getHomeActivityCallBack(JsonUtils.deserializeWithNull(value, GetHomeInformationResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeActivityError();
            }
        });
    }
}
