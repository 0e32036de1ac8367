/*
 * Retrieves a class's track records and hands them to the view. getTrackRecordData gives the
 * request to the model's getClassTrackRecordData together with a TransactionListener tied to the
 * view. On success the JSON is parsed with JsonUtils.deserializeWithNull into
 * GetClassTrackRecordResponse for getClassTrackRecordCallback. On failure only
 * getClassTrackRecordError is called.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetClassTrackRecordModelImpl;
import com.alvolio.teacher.modules.main.view.IGetClassTrackRecordView;
import com.alvolio.teacher.modules.main.vo.GetClassTrackRecordRequest;
import com.alvolio.teacher.modules.main.vo.GetClassTrackRecordResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetClassTrackRecordPresenterImpl extends BasePresenter<IGetClassTrackRecordView>{
	/**
	 * Populated by initModel; a call to getTrackRecordData before that throws a
	 * NullPointerException.
	 */
	private GetClassTrackRecordModelImpl mGetClassTrackRecordModel;
	
	public GetClassTrackRecordPresenterImpl(IGetClassTrackRecordView view) {
		super(view);
	}
	
	@Override
	public void initModel() {
		mGetClassTrackRecordModel = new GetClassTrackRecordModelImpl();
	}

	public void getTrackRecordData(GetClassTrackRecordRequest request){
		mGetClassTrackRecordModel.getClassTrackRecordData(request, 
				new TransactionListener(mView){
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						// Uses deserializeWithNull, as the message-deletion presenter does, rather
						// than the deserialize most of these presenters call.
						mView.getClassTrackRecordCallback(JsonUtils.deserializeWithNull(data,
								GetClassTrackRecordResponse.class));
					}

					@Override
					public void onFailure(NetWorkException e) {
						super.onFailure(e);
						// No exception detail reaches the view; the superclass receives the
						// exception first.
						mView.getClassTrackRecordError();
					}
				});
	}
}
