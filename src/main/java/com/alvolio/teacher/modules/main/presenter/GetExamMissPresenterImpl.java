/*
 * Gets exam-miss data for a request and gives the result to the view. getExamMissData passes the
 * GetExamMissRequest to the model along with a view-bound TransactionListener. On success the JSON
 * text is turned into GetExamMissResponse for getExamMissCallback. On failure getExamMissError is
 * called.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetExamMissModelImpl;
import com.alvolio.teacher.modules.main.view.IGetExamMissView;
import com.alvolio.teacher.modules.main.vo.GetExamMissRequest;
import com.alvolio.teacher.modules.main.vo.GetExamMissResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetExamMissPresenterImpl extends BasePresenter<IGetExamMissView> {
	/**
	 * Created only in initModel; it must exist before getExamMissData is called.
	 */
	private GetExamMissModelImpl mGetExamMissModel;

	public GetExamMissPresenterImpl(IGetExamMissView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetExamMissModel = new GetExamMissModelImpl();

	}

	/**
	 * Produces no return value. Results come through getExamMissCallback or getExamMissError.
	 */
	public void getExamMissData(GetExamMissRequest request) {
		mGetExamMissModel.getExamMissData(request, new TransactionListener(
				mView) {

			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				mView.getExamMissCallback(JsonUtils.deserialize(data,
						GetExamMissResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				// The superclass receives the exception; the view is told only that the call
				// failed.
				super.onFailure(e);
				mView.getExamMissError();
			}
		});
	}
}
