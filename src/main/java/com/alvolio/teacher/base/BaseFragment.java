/*
 * The host activity is captured in onAttach, and every display call is forwarded to it, so none of
 * them may run before the fragment is attached. Bus registration lasts from onCreate to onDestroy,
 * not just while the view exists. close() depends on whether the fragment is shown as a dialog.
 */
package com.alvolio.teacher.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvolio.teacher.event.BusProvider;

/**
 * 所有 fragment 的基类，也可以作为对话框显示。创建视图时加载 getLayoutId() 到 rootView，
 * 绑定控件后依次调用 initData、initView、initEvent；存在期间登记在事件总线上。
 * 界面相关的调用都交给所在的 BaseActivity。
 */
public abstract class BaseFragment extends DialogFragment implements IBaseFragment, IBaseView {

    protected final String TAG = getClass().getSimpleName();

    public BaseActivity mActivity;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity. The reference is
        // not cleared on detach.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive after
        // onDestroyView, while rootView is no longer on screen.
        BusProvider.getBusInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the init steps so that bound fields are already set when they run.
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        BusProvider.getBusInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void toActivity(Class<?> cls) {
        mActivity.toActivity(cls);
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        mActivity.toActivity(cls, bundle);
    }

    @Override
    public void showProgress(boolean cancelable, String msg) {
        mActivity.showProgress(cancelable, msg);
    }

    @Override
    public void showProgress(String msg) {
        mActivity.showProgress(msg);
    }

    @Override
    public void showProgress() {
        mActivity.showProgress();
    }

    @Override
    public void showProgress(boolean cancelable) {
        mActivity.showProgress(cancelable);
    }

    @Override
    public void hideProgress() {
        mActivity.hideProgress();
    }

    @Override
    public void hideProgressSuccess(String tips) {
        mActivity.hideProgressSuccess(tips);
    }

    @Override
    public void hideProgressFailure(String tips) {
        mActivity.hideProgressFailure(tips);
    }

    @Override
    public void showToast(int msgId) {
        mActivity.showToast(msgId);
    }

    @Override
    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    @Override
    public void showErrorToast(String msg) {
        mActivity.showErrorToast(msg);
    }

    @Override
    public void showRightToast(String msg) {
        mActivity.showRightToast(msg);
    }

    @Override
    public void cancelToast() {
        mActivity.cancelToast();
    }

    /**
     * 作为对话框时关闭它，否则结束所在界面。
     */
    @Override
    public void close() {
        if (getShowsDialog()) {
            // State loss is allowed so that closing after the state has been saved does not throw.
            dismissAllowingStateLoss();
        } else {
            // As an embedded page, closing ends the whole host activity.
            mActivity.finish();
        }
    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        BusProvider.getBusInstance().post(event);
    }
}
