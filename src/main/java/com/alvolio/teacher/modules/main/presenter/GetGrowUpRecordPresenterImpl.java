/*
 * Fetches growth-record data and forwards it to the view. getGrowUpRecordData passes the
 * GetGrowUpRecordRequest to the model with a TransactionListener built on the view. A successful
 * reply is deserialized into GetGrowUpRecordResponse for getGrowUpRecordCallback. Failure calls
 * getGrowUpRecordError.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetGrowUpRecordModelImpl;
import com.alvolio.teacher.modules.main.view.IGetGrowUpRecordView;
import com.alvolio.teacher.modules.main.vo.GetGrowUpRecordRequest;
import com.alvolio.teacher.modules.main.vo.GetGrowUpRecordResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetGrowUpRecordPresenterImpl extends BasePresenter<IGetGrowUpRecordView> {
	/**
	 * Assigned in initModel; the request method uses it without checking for null.
	 */
	private GetGrowUpRecordModelImpl mGetGrowUpRecordModel;

	public GetGrowUpRecordPresenterImpl(IGetGrowUpRecordView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetGrowUpRecordModel = new GetGrowUpRecordModelImpl();
	}

	/**
	 * Nothing is returned. The view is updated from the listener once the model finishes.
	 */
	public void getGrowUpRecordData(GetGrowUpRecordRequest request) {
		mGetGrowUpRecordModel.getGrowUpRecordData(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				mView.getGrowUpRecordCallback(JsonUtils.deserialize(data,GetGrowUpRecordResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				// The NetWorkException goes to the superclass only; the view learns just that the
				// request failed.
				super.onFailure(e);
				mView.getGrowUpRecordError();
			}
		});
	}
}
