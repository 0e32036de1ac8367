/*
 * Requests student archive data from its model and passes the parsed result to the view.
 * getStudentArchivesList gives the model the request and an anonymous TransactionListener built
 * with the view. On success the string is parsed with deserializeWithNull into a
 * StudentArchiversInfoResponse for getStudentArchivesCallBack. On failure
 * getStudentArchivesCallBackError is called. Both paths run the base handler first. initModel
 * appears last in the class, but it still has to be called before the request method.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetStudentArchivesModelImpl;
import com.alvolio.teacher.modules.main.view.GetStudentArchivesView;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoRequest;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetStudentArchivesPresenterImpl extends BasePresenter<GetStudentArchivesView> {


    /**
     * Assigned only in initModel; until then getStudentArchivesList would dereference null.
     */
    private GetStudentArchivesModelImpl getStudentArchivesModel;

    public GetStudentArchivesPresenterImpl(GetStudentArchivesView view) {
        super(view);
    }

    /**
     * 获取学生档案数据
     * @param request 获取学生档案数据的请求参数
     */
    public void getStudentArchivesList(StudentArchiversInfoRequest request) {

        // The view reaches TransactionListener through its constructor, as in most sibling
        // presenters.
        getStudentArchivesModel.getStudentArchives(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                mView.getStudentArchivesCallBack(JsonUtils.deserializeWithNull(value, StudentArchiversInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getStudentArchivesCallBackError();
            }
        });
    }

    /**
     * Creates the model used by getStudentArchivesList, so the model must exist before any archive
     * request.
     */
    @Override
    public void initModel() {
        getStudentArchivesModel = new GetStudentArchivesModelImpl();
    }
}
