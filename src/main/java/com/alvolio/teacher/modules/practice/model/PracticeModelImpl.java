/*
 * Loads the practice question list by calling the inherited get helper with URLs.QUESTIONPRACTICE,
 * the request bean and the caller's listener.
 */
package com.alvolio.teacher.modules.practice.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.practice.vo.request.LoadPracticesRequest;

public class PracticeModelImpl extends BaseModel implements IPracticeModel {
    /**
     * The only constructor, so a view must be supplied to BaseModel to create this model.
     */
    public PracticeModelImpl(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void loadPractices(final LoadPracticesRequest bean, final TransactionListener listener) {
        get(URLs.QUESTIONPRACTICE, bean, listener);
    }
}
