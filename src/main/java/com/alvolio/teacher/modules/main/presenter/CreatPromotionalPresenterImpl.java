/*
 * Submits a promotional creation request and passes the server's answer to the view. creatActivity
 * forwards the request to the model's creatPromotional together with an anonymous
 * TransactionListener. A successful JSON reply is deserialized into CreatPromotionalResponse for
 * creatPromotionalCallback. A NetWorkException leads only to creatPromotionalError, so the view
 * never sees the exception itself.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.CreatPromotionalModelImpl;
import com.alvolio.teacher.modules.main.view.ICreatPromotionalView;
import com.alvolio.teacher.modules.main.vo.CreatPromotionalRequest;
import com.alvolio.teacher.modules.main.vo.CreatPromotionalResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class CreatPromotionalPresenterImpl extends BasePresenter<ICreatPromotionalView>{
	/**
	 * Assigned only in initModel. creatActivity dereferences it directly, so initModel has to run
	 * first.
	 */
	private CreatPromotionalModelImpl mCreatPromotionalModel;

	public CreatPromotionalPresenterImpl(ICreatPromotionalView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mCreatPromotionalModel = new CreatPromotionalModelImpl();
	}

	/**
	 * The public name is creatActivity, but the model call it makes is creatPromotional.
	 */
	public void creatActivity(CreatPromotionalRequest entity) {
		mCreatPromotionalModel.creatPromotional(entity, new TransactionListener() {
			@Override
			public void onSuccess(String data) {
				// The superclass's success handling runs before the response is parsed and given
				// to the view.
				super.onSuccess(data);
				mView.creatPromotionalCallback(JsonUtils.deserialize(data,
						CreatPromotionalResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.creatPromotionalError();
			}
		});
	}
	
}
