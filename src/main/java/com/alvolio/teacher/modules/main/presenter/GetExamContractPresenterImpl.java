/*
 * Fetches exam contract data and forwards it to the view. getExamContractData sends the
 * GetExamContractRequest through the model with a TransactionListener constructed on the view. A
 * successful reply is deserialized into GetExamContractResponse for getExamContractCallback. A
 * NetWorkException ends in getExamContractError.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetExamContractModelImpl;
import com.alvolio.teacher.modules.main.view.IGetExamContractView;
import com.alvolio.teacher.modules.main.vo.GetExamContractRequest;
import com.alvolio.teacher.modules.main.vo.GetExamContractResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetExamContractPresenterImpl extends
		BasePresenter<IGetExamContractView> {
	/**
	 * Null until initModel runs, so initModel has to come before getExamContractData.
	 */
	private GetExamContractModelImpl mGetExamContractModel;

	public GetExamContractPresenterImpl(IGetExamContractView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetExamContractModel = new GetExamContractModelImpl();

	}

	/**
	 * Returns at once; the view is updated later from the listener.
	 */
	public void getExamContractData(GetExamContractRequest request) {
		mGetExamContractModel.getExamContractData(request,
				new TransactionListener(mView) {

					@Override
					public void onSuccess(String data) {
						// Base success handling precedes parsing, so the superclass sees the
						// unparsed string first.
						super.onSuccess(data);
						mView.getExamContractCallback(JsonUtils.deserialize(
								data, GetExamContractResponse.class));
					}

					@Override
					public void onFailure(NetWorkException e) {
						super.onFailure(e);
						mView.getExamContractError();
					}

				});
	}
}
