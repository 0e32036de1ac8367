/*
 * Runs an app update check: getInfo fetches the URL, the response is parsed into an UpdateInfo,
 * and docheck compares its version code with the installed one. The result is reported through the
 * callback, which must be set before the response arrives.
 */
package com.alvolio.teacher.utils;

import android.content.Context;

import com.alvolio.teacher.common.net.TransactionListener;

import java.util.StringTokenizer;

public final class CheckUpdateUtil {
    private CheckVersionCallback callback = null;

    public void setCheckVersionListen(CheckVersionCallback callback) {
        this.callback = callback;
    }

    public interface CheckVersionCallback {
        void noversion();
        void newversion(final UpdateInfo info);
    }
    /**
     * Only the first argument is used as the URL, so at least one is required.
     */
    public void getInfo(String... params) {

        ICheckUpdateModel iCheckUpdateModel=new CheckUpdateModelImpl();
        iCheckUpdateModel.checkUpdate(params[0],new TransactionListener() {
            @Override
            public void onSuccess(String object) {
                super.onSuccess(object);
                UpdateInfo info = MainJsonUtils.readUpdateInfo(object);
                docheck(info);
            }
        });

    }

    public void docheck(UpdateInfo info) {
        if (info == null) {
            callback.noversion();
            return;
        }
        // The version code is the text before the first colon, e.g. "25:2.1.0" gives 25; a
        // non-numeric token throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(info.number, ":");
        int versioncode = Integer.parseInt(st.nextElement().toString());
        if (versioncode > TDevice.getVersionCode()) {
            callback.newversion(info);
        }
        else {
            callback.noversion();
        }
    }

    public void doCheckNetVersion(final Context context, String checkURL, final CheckVersionCallback callback) {

        // A fresh instance carries the callback, so this object's own callback field is left
        // unchanged.
        CheckUpdateUtil versionutil = new CheckUpdateUtil();
        versionutil.setCheckVersionListen(callback);
        versionutil.getInfo(checkURL);

    }
}
