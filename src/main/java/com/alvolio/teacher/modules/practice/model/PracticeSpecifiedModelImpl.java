/*
 * Loads one specified practice by calling the inherited get helper with URLs.GETSPECIALQUESTION,
 * passing the request and listener through unchanged.
 */
package com.alvolio.teacher.modules.practice.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public class PracticeSpecifiedModelImpl extends BaseModel implements IPracticeSpecifiedModel {

    /**
     * The only constructor, so a view must be supplied to BaseModel before any request can be
     * made.
     */
    public PracticeSpecifiedModelImpl(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest request, TransactionListener listener) {
        get(URLs.GETSPECIALQUESTION, request, listener);
    }
}
