/*
 * Loads archive data through the model's getFriendArchives and hands the result to the view. The
 * reply JSON is deserialized into NewStudentArchivesResponse, not a friend-specific type, and goes
 * to getArchivesCallBack. A NetWorkException leads to getArchivesCallBackError. initModel appears
 * after the request method here, but it still has to run before it.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetFriendArchivesModelImpl;
import com.alvolio.teacher.modules.main.view.GetFriendArchivesView;
import com.alvolio.teacher.modules.main.vo.GetFriendArchivesRequest;
import com.alvolio.teacher.modules.main.vo.NewStudentArchivesResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetFriendArchivesPresenterImpl extends BasePresenter<GetFriendArchivesView> {

	/**
	 * Only initModel sets this, so getFriendArchives would throw a NullPointerException if called
	 * before it.
	 */
	private GetFriendArchivesModelImpl getFriendArchivesModelImpl;

	public GetFriendArchivesPresenterImpl(GetFriendArchivesView view) {
		super(view);
	}

	/**
	 * The outcome reaches the view later through one of the two callbacks.
	 */
	public void getFriendArchives(GetFriendArchivesRequest request) {
		getFriendArchivesModelImpl.getFriendArchives(request, new TransactionListener() {
			@Override
			public void onSuccess(String data) {
				// The superclass processes the raw reply before the parsed archives reach the
				// view.
				super.onSuccess(data);
				mView.getArchivesCallBack(JsonUtils.deserialize(data, NewStudentArchivesResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.getArchivesCallBackError();
			}
		});
	}

	@Override
	public void initModel() {
		getFriendArchivesModelImpl = new GetFriendArchivesModelImpl();
	}
}
