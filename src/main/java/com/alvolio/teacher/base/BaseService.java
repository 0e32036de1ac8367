/*
 * Android Service that implements IBaseView as a view with no UI. All progress, toast and close
 * calls do nothing.
 */
package com.alvolio.teacher.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alvolio.teacher.event.BusProvider;

public class BaseService extends Service implements IBaseView{

    /**
     * Tag
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Returning null means clients cannot bind to the service, so it can only be started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void showProgress(boolean cancelable, String msg) {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showProgress(boolean cancelable) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideProgressSuccess(String tips) {

    }

    @Override
    public void hideProgressFailure(String tips) {

    }

    @Override
    public void showToast(int msgId) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErrorToast(String msg) {

    }

    @Override
    public void showRightToast(String msg) {

    }

    @Override
    public void cancelToast() {

    }

    @Override
    public void close() {

    }

    /**
     * This is the only view method with an effect: it posts the event on the bus singleton from
     * BusProvider, so subscribers receive it.
     */
    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        BusProvider.getBusInstance().post(event);
    }
}
