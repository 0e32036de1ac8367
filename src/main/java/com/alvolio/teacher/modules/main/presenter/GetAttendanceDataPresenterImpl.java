/*
 * Fetches attendance data for a request and delivers it to the view asynchronously.
 * getAttentdanceData passes the GetAttendaceRequest to the model with a TransactionListener built
 * on the view. A successful reply string is deserialized into GetAttentdanceResponse for
 * getAttentdanceCallback. A NetWorkException results only in getAttentdanceError.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetAttendanceDataModelImpl;
import com.alvolio.teacher.modules.main.view.IGetAttentdanceDataView;
import com.alvolio.teacher.modules.main.vo.GetAttendaceRequest;
import com.alvolio.teacher.modules.main.vo.GetAttentdanceResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetAttendanceDataPresenterImpl extends BasePresenter<IGetAttentdanceDataView> {

	/**
	 * Set only in initModel, so initModel must have run before any fetch.
	 */
	private GetAttendanceDataModelImpl mGetAttentdanceDataModel;
	
	public GetAttendanceDataPresenterImpl(IGetAttentdanceDataView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetAttentdanceDataModel = new GetAttendanceDataModelImpl();
	}

	/**
	 * Does not block or return data. The caller learns the result through one of the view's two
	 * callbacks.
	 */
	public void getAttentdanceData(GetAttendaceRequest entity) {
		mGetAttentdanceDataModel.getAttentdanceData(entity,
				new TransactionListener(mView) {
					@Override
					public void onSuccess(String data) {
						// Calling super first lets the base listener process the raw string before
						// the view is updated.
						super.onSuccess(data);
						mView.getAttentdanceCallback(JsonUtils.deserialize(
								data, GetAttentdanceResponse.class));
					}

					@Override
					public void onFailure(NetWorkException e) {
						super.onFailure(e);
						mView.getAttentdanceError();
					}
				});
	}

}
