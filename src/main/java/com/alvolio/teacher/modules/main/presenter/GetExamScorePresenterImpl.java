/*
 * Retrieves exam score data and passes it to the view. getExamScoreData forwards the
 * GetExamScoreRequest to the model with a view-bound TransactionListener. Success deserializes the
 * JSON into GetExamScoreResponse for getExamScoreCallback. Failure calls getExamScoreError.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetExamScoreModelImpl;
import com.alvolio.teacher.modules.main.view.IGetExamScoreView;
import com.alvolio.teacher.modules.main.vo.GetExamScoreRequest;
import com.alvolio.teacher.modules.main.vo.GetExamScoreResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetExamScorePresenterImpl extends BasePresenter<IGetExamScoreView> {
	/**
	 * Null until initModel creates it, so initModel has to run before scores are requested.
	 */
	private GetExamScoreModelImpl mGetExamScoreModel;

	public GetExamScorePresenterImpl(IGetExamScoreView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetExamScoreModel = new GetExamScoreModelImpl();

	}

	/**
	 * Does not return the scores. They arrive through the view callback once the model answers.
	 */
	public void getExamScoreData(GetExamScoreRequest request) {
		mGetExamScoreModel.getExamScoreData(request, new TransactionListener(
				mView) {

			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				mView.getExamScoreCallback(JsonUtils.deserialize(data,
						GetExamScoreResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				// The exception stops at the superclass, and the view gets a bare error notice.
				super.onFailure(e);
				mView.getExamScoreError();
			}
		});
	}
}
