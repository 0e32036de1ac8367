/*
 * Loads one specified practice through a model that is built with the view. The JSON reply is
 * deserialized into a LoadSpecifiedPracticeResponse and passed to the view's loadPracticeCallback,
 * the same path the general practice presenter uses.
 */
package com.alvolio.teacher.modules.practice.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.model.IPracticeSpecifiedModel;
import com.alvolio.teacher.modules.practice.model.PracticeSpecifiedModelImpl;
import com.alvolio.teacher.modules.practice.view.IPracticeView;
import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class PracticeSepecifiedPresenterImpl extends BasePresenter<IPracticeView> implements IPracticeSepecifiedPresenter {
    private IPracticeSpecifiedModel iPracticeSpecifiedModel;

    public PracticeSepecifiedPresenterImpl(IPracticeView view) {
        super(view);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest) {
        // The model field is set only in initModel, which appears below this method but must run
        // before it.
        iPracticeSpecifiedModel.loadSpecifiedPractice(loadSpecifiedPracticeRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // A reply that cannot be deserialized still reaches the view, with whatever
                // JsonUtils.deserialize returns for it.
                mView.loadPracticeCallback(JsonUtils.deserialize(data, LoadSpecifiedPracticeResponse.class));
            }
        });
    }

    @Override
    public void initModel() {
        iPracticeSpecifiedModel = new PracticeSpecifiedModelImpl(mView);
    }
}
