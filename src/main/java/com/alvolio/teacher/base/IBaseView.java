/*
 * Contract that presenters call to show or hide progress, show or cancel toasts, close, and send
 * events; BaseService implements each of these.
 */
package com.alvolio.teacher.base;

public interface IBaseView {

    void showProgress(boolean cancelable, String msg);

    void showProgress(String msg);

    void showProgress();

    void showProgress(boolean cancelable);

    void hideProgress();

    void hideProgressSuccess(String tips);

    void hideProgressFailure(String tips);

    void showToast(int msgId);

    void showToast(String msg);

    void showErrorToast(String msg);

    void showRightToast(String msg);

    void cancelToast();

    void close();

    <T extends BaseEvent> void sendEvent(T event);
}
