/*
 * Loads home-screen ad data and hands it to the view. getHomeAdsData gives the
 * GetHomeAdsDataRequest to the model along with a TransactionListener tied to the view. On success
 * the JSON becomes a GetHomeAdsDataResponse for getHomeAdsDataCallback. On failure
 * getHomeAdsDataError is called.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetHomeAdsDataModelImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeAdsDataView;
import com.alvolio.teacher.modules.main.vo.GetHomeAdsDataRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeAdsDataResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetHomeAdsDataPresenterImpl extends BasePresenter<IGetHomeAdsDataView> {
	/**
	 * Created by initModel, which must run before getHomeAdsData or the call throws a
	 * NullPointerException.
	 */
	private GetHomeAdsDataModelImpl mGetHomeAdsDataModel;

	public GetHomeAdsDataPresenterImpl(IGetHomeAdsDataView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mGetHomeAdsDataModel = new GetHomeAdsDataModelImpl();
	}

	/**
	 * Returns immediately; the ad data reaches the view only through the success callback.
	 */
	public void getHomeAdsData(GetHomeAdsDataRequest request) {
		mGetHomeAdsDataModel.getHomeAdsData(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String data) {
				// Base success handling runs first, so the superclass sees the unparsed string
				// before deserialization.
				super.onSuccess(data);
				mView.getHomeAdsDataCallback(JsonUtils.deserialize(data, GetHomeAdsDataResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.getHomeAdsDataError();
			}
		});
	}
}
