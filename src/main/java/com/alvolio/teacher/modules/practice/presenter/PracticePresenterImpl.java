/*
 * Loads practices through a model that is created with the view. The JSON reply is deserialized
 * into a LoadSpecifiedPracticeResponse and passed to the view's loadPracticeCallback.
 */
package com.alvolio.teacher.modules.practice.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.model.IPracticeModel;
import com.alvolio.teacher.modules.practice.model.PracticeModelImpl;
import com.alvolio.teacher.modules.practice.view.IPracticeView;
import com.alvolio.teacher.modules.practice.vo.request.LoadPracticesRequest;
import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class PracticePresenterImpl extends BasePresenter<IPracticeView> implements IPracticePresenter {
    private IPracticeModel iPracticeModel;

    public PracticePresenterImpl(IPracticeView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // The model is given the view as well, and it is null until this method runs.
        iPracticeModel = new PracticeModelImpl(mView);
    }

    @Override
    public void loadPractices(LoadPracticesRequest loadPracticesRequest) {
        // The listener is built with the view, unlike the no-argument listeners used by the submit
        // presenters.
        iPracticeModel.loadPractices(loadPracticesRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // This uses the same response class and callback as the specified-practice
                // presenter, so a view wired to both receives the same type from either one.
                mView.loadPracticeCallback(JsonUtils.deserialize(data, LoadSpecifiedPracticeResponse.class));
            }
        });
    }

}
