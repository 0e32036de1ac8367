/*
 * Forwards a track record request to a model and turns its answer into a call on the view.
 * getTrackRecordData hands the request to the model along with a listener bound to the view. On
 * success, the raw string becomes a GetTrackRecordResponse and goes to getTrackRecordCallback. On
 * failure, getTrackRecordError is called and the error itself is not passed on.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetTrackRecordModelImpl;
import com.alvolio.teacher.modules.main.view.IGetTrackRecordView;
import com.alvolio.teacher.modules.main.vo.GetTrackRecordRequest;
import com.alvolio.teacher.modules.main.vo.GetTrackRecordResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetTrackRecordPresenterImpl extends BasePresenter<IGetTrackRecordView> {
    /**
     * Only initModel assigns this field, so initModel must have run before getTrackRecordData, or
     * the call throws a NullPointerException.
     */
    private GetTrackRecordModelImpl mGetTrackRecordModel;

    public GetTrackRecordPresenterImpl(IGetTrackRecordView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetTrackRecordModel = new GetTrackRecordModelImpl();
    }

    public void getTrackRecordData(final GetTrackRecordRequest request){
        mGetTrackRecordModel.getTrackRecordData(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String result) {
                // The base listener handles the result first, and the view hears of it only after
                // that returns.
                super.onSuccess(result);
                mView.getTrackRecordCallback(JsonUtils.deserialize(result, GetTrackRecordResponse.class));

            }

            @Override
            public void onFailure(NetWorkException mError) {
                super.onFailure(mError);
                mView.getTrackRecordError();
            }
        });
    }
}
