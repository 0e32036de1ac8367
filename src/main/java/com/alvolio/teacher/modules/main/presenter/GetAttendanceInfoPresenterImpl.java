/*
 * Requests attendance information for an activity and passes the parsed reply to the view. The
 * field and public method reuse the attendance-data names, but they call the model's
 * getAttentdanceInfo. A successful JSON string becomes a GetActivityAttendanceInfoResponse for
 * getAttendaceInfoCallBack. A failure calls getAttendaceInfoError.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetAttendanceInfoModelImpl;
import com.alvolio.teacher.modules.main.view.GetAttendanceInfoView;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoRequest;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetAttendanceInfoPresenterImpl extends
		BasePresenter<GetAttendanceInfoView> {

	/**
	 * Despite its name, this field holds a GetAttendanceInfoModelImpl, set in initModel before any
	 * request can run.
	 */
	private GetAttendanceInfoModelImpl mGetAttentdanceDataModel;

	public GetAttendanceInfoPresenterImpl(
			GetAttendanceInfoView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetAttentdanceDataModel = new GetAttendanceInfoModelImpl();
	}

	/**
	 * Takes a GetActivityAttendanceInfoRequest. The outcome comes back asynchronously through one
	 * of the two view callbacks.
	 */
	public void getAttentdanceData(
			GetActivityAttendanceInfoRequest entity) {
		mGetAttentdanceDataModel.getAttentdanceInfo(entity,
				new TransactionListener(mView) {
					@Override
					public void onSuccess(String data) {
						// The superclass handles the raw data before the view receives the
						// deserialized object.
						super.onSuccess(data);
						mView.getAttendaceInfoCallBack(JsonUtils.deserialize(
								data, GetActivityAttendanceInfoResponse.class));
					}

					@Override
					public void onFailure(NetWorkException e) {
						super.onFailure(e);
						mView.getAttendaceInfoError();
					}
				});
	}
}
