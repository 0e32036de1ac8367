/*
 * Deletes a system message by sending a DelSystemMessageRequest through the model and routing the
 * reply to the view. On success the JSON is parsed with JsonUtils.deserializeWithNull, not the
 * plain deserialize, and handed to delInfoMessageCallBack. On failure the view gets
 * delInfoMessageError without the exception.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.DelSystemMessageModelImpl;
import com.alvolio.teacher.modules.main.view.DelSystemMessageView;
import com.alvolio.teacher.modules.main.vo.DelSystemMessageRequest;
import com.alvolio.teacher.modules.main.vo.DelSystemMessageResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class DelSystemMessagePresenterImpl extends BasePresenter<DelSystemMessageView> {
	/**
	 * Created in initModel; until then delSysMessage would throw a NullPointerException.
	 */
	private DelSystemMessageModelImpl mDelSystemMessageModel;

	public DelSystemMessagePresenterImpl(DelSystemMessageView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mDelSystemMessageModel = new DelSystemMessageModelImpl();
	}

	/**
	 * 删除系统消息
	 * @param request
	 */
	public void  delSysMessage(DelSystemMessageRequest request) {
		// The view is handed to the listener's constructor and is also used directly in both
		// overrides below.
		mDelSystemMessageModel.delSystemMessageData(request, new TransactionListener(mView){
			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				// The view-side names say Info rather than System, but these are the callbacks for
				// this deletion.
				mView.delInfoMessageCallBack(JsonUtils.deserializeWithNull(data, DelSystemMessageResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.delInfoMessageError();
			}
		});
	}
}
