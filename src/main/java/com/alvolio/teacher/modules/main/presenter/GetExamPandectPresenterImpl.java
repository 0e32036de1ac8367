/*
 * Fetches exam pandect data and reports it to the view. getExamPandectData gives the
 * GetExamPandectRequest to the model with a TransactionListener that also takes the view. A
 * successful JSON reply becomes a GetExamPandectResponse for getExamPandectCallback. A failure
 * results in getExamPandectError alone.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetExamPandectModelImpl;
import com.alvolio.teacher.modules.main.view.IGetExamPandectView;
import com.alvolio.teacher.modules.main.vo.GetExamPandectRequest;
import com.alvolio.teacher.modules.main.vo.GetExamPandectResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetExamPandectPresenterImpl extends
		BasePresenter<IGetExamPandectView> {
	/**
	 * Assigned in initModel; dereferenced without a null check in getExamPandectData.
	 */
	private GetExamPandectModelImpl mGetExamPandectModel;

	public GetExamPandectPresenterImpl(IGetExamPandectView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetExamPandectModel = new GetExamPandectModelImpl();

	}

	/**
	 * Asynchronous: the method ends before the model's reply, which later triggers one of the two
	 * overrides.
	 */
	public void getExamPandectData(GetExamPandectRequest request) {
		mGetExamPandectModel.getExamPandectData(request,
				new TransactionListener(mView) {

					@Override
					public void onSuccess(String data) {
						// Superclass handling of the raw string comes before the view gets the
						// parsed object.
						super.onSuccess(data);
						mView.getExamPandectCallback(JsonUtils.deserialize(
								data, GetExamPandectResponse.class));
					}

					@Override
					public void onFailure(NetWorkException e) {
						super.onFailure(e);
						mView.getExamPandectError();
					}

				});
	}
}
