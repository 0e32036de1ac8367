/*
 * Creates an attendance record through a model and reports the outcome to the view.
 * creatAttendance hands the request to the model with an anonymous TransactionListener. On success
 * the returned JSON string becomes a CreatAttendanceResponse for the view; on failure the view
 * only gets an error signal.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.CreatAttendanceModelImpl;
import com.alvolio.teacher.modules.main.view.ICreatAttendanceView;
import com.alvolio.teacher.modules.main.vo.CreatAttendanceRequest;
import com.alvolio.teacher.modules.main.vo.CreatAttendanceResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class CreatAttendancePresenterImpl extends BasePresenter<ICreatAttendanceView> {

	/**
	 * Null until initModel assigns it, so calling creatAttendance before initModel throws a
	 * NullPointerException.
	 */
	private CreatAttendanceModelImpl mCreatAttendanceModel;

	public CreatAttendancePresenterImpl(ICreatAttendanceView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mCreatAttendanceModel = new CreatAttendanceModelImpl();
	}

	/**
	 * Returns without a result. The outcome arrives later through the view's
	 * creatAttendanceCallback or creatAttendanceError.
	 */
	public void creatAttendance(CreatAttendanceRequest entity) {
		mCreatAttendanceModel.creatAttendance(entity, new TransactionListener(
				mView) {
			@Override
			public void onSuccess(String data) {
				// The base listener's own success handling runs first, and only then does the view
				// see the parsed response.
				super.onSuccess(data);
				mView.creatAttendanceCallback(JsonUtils.deserialize(data,
						CreatAttendanceResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.creatAttendanceError();
			}
		});
	}

}
