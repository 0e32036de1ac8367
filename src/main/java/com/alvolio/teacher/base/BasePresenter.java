/*
 * Stores the view and then calls initModel from the constructor, so subclass initModel runs before
 * the subclass's own field initializers.
 */
package com.alvolio.teacher.base;

public abstract class BasePresenter<V extends IBaseView> {

    public V mView;

    protected final String TAG = getClass().getSimpleName();

    public BasePresenter(V mView) {
        this.initView(mView);
        this.initModel();
    }
    public void initView(V mView) {
        this.mView = mView;
    }
    public abstract void initModel();
}
