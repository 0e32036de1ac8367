/*
 * Loads attendance detail data for a GetAttendaceDetailRequest and reports it to the view. The
 * request goes to the model's getAttendanceDetail with a TransactionListener that also receives
 * the view. Success turns the JSON reply into a GetAttendanceDetailResponse for
 * getAttendanceDetailCallback. Failure calls getAttendanceDetailError and does not pass on the
 * NetWorkException.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetAttendanceDetailModelImpl;
import com.alvolio.teacher.modules.main.view.IGetAttendanceDetailView;
import com.alvolio.teacher.modules.main.vo.GetAttendaceDetailRequest;
import com.alvolio.teacher.modules.main.vo.GetAttendanceDetailResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetAttendanceDetailPresenterImpl extends BasePresenter<IGetAttendanceDetailView> {
	/**
	 * Remains null until initModel creates it, and getAttendanceDetail uses it unchecked.
	 */
	private GetAttendanceDetailModelImpl mGetAttendanceDetailModel;

	public GetAttendanceDetailPresenterImpl(IGetAttendanceDetailView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetAttendanceDetailModel = new GetAttendanceDetailModelImpl();

	}

	/**
	 * The reply is handled on the listener's callbacks rather than returned, so this method
	 * completes before any result exists.
	 */
	public void getAttendanceDetail(GetAttendaceDetailRequest request) {
		mGetAttendanceDetailModel.getAttendanceDetail(request,
				new TransactionListener(mView) {
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						mView.getAttendanceDetailCallback(JsonUtils.deserialize(data,
								GetAttendanceDetailResponse.class));
					}

					@Override
					public void onFailure(NetWorkException e) {
						// The exception goes only to the superclass; the view learns that an error
						// happened, not why.
						super.onFailure(e);
						mView.getAttendanceDetailError();
					}
				});
	}
}
