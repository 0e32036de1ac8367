/*
 * Turns OkHttp's Callback results into TransactionListener calls that run on the Android main
 * thread. OkHttp calls onResponse or onFailure on its own thread. Both first drop the request's
 * entry from BaseNetCenter.reqs, then post work to a main-looper Handler. A response body is read
 * to a string, checked for emptiness and parsed into CallbackBaseResponse; codes 700, 600 and 403
 * go to a prompt on the top activity, and every other code goes to onSuccess. The request tag
 * picks the listener overloads: a BaseActivity tag uses the one-argument forms, while any other
 * tag, null included, is passed back as the second argument.
 */
package com.alvolio.teacher.common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.base.BaseNetCenter;
import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.utils.JsonUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * description：处理网络结果回调
 */

public class TransactionOkHttpStringHandler
        implements Callback {

    public static final String TAG = "TransactionOkHttpStringHandler";

    /**
     * Receives every outcome, and every call to it is made inside a runnable posted to mDelivery,
     * so listener code runs on the main thread and may touch views.
     */
    TransactionListener mTransactionListener;
    /**
     * Bound to the main Looper when the object is built, so posts made from OkHttp's worker thread
     * still land on the UI thread.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper());

    public TransactionOkHttpStringHandler(TransactionListener listener) {
        mTransactionListener = listener;
    }

    /**
     * Serves requests tagged with a BaseActivity; onSuccess gets the raw body string rather than
     * the parsed object, so listeners parse it again into their own types.
     */
    void sendResponse(String str) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                MyLogUtil.json(TAG, str);
                try {
                    // An empty body is reported as NetWorkException(-3), the same code used for
                    // malformed JSON, so listeners cannot tell the two apart by code.
                    if (StringUtils.isEmpty(str)) {
                        mTransactionListener.onFailure(new NetWorkException(-3));
                    } else {
                        // Only code and msg are read from this shared shape; if deserialize yields
                        // null, neither onSuccess nor onFailure is called.
                        CallbackBaseResponse mCallbackBaseResponse = JsonUtils
                                .deserialize(
                                        str,
                                        CallbackBaseResponse.class);
                        if (mCallbackBaseResponse != null) {
                            // For 700, 600 and 403 the listener is never called. Instead the
                            // global logout flag is set, and if the current activity is a
                            // BaseActivity at the top it shows a prompt: a fixed text for 700, or
                            // the server's msg for 600 and 403. For example, a body with code 403
                            // leaves the caller with no callback at all.
                            if (mCallbackBaseResponse.code == 700) {
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
                                    if ((AppManager.getAppManager().currentActivity()) instanceof BaseActivity) {
                                        if (AppManager.isTopActivity()) {
                                            AppManager.getAppManager().currentActivity()
                                                    .showPwChange("账号或密码错误，请重新登录");
                                        }
                                    }
                                }
                            } else if (mCallbackBaseResponse.code == 600) {
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
                                    if ((AppManager.getAppManager().currentActivity()) instanceof BaseActivity) {
                                        if (AppManager.isTopActivity()) {
                                            AppManager.getAppManager().currentActivity()
                                                    .showPwChange(mCallbackBaseResponse.msg);
                                        }
                                    }
                                }
                            } else if (mCallbackBaseResponse.code == 403) {
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
                                    if ((AppManager.getAppManager().currentActivity()) instanceof BaseActivity) {
                                        if (AppManager.isTopActivity()) {
                                            AppManager.getAppManager().currentActivity()
                                                    .showPwChange(mCallbackBaseResponse.msg);
                                        }
                                    }
                                }
                            } else {
                                // Any other code, including error codes other than those three, is
                                // treated as success here.
                                mTransactionListener.onSuccess(str);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A JsonSyntaxException from deserialize becomes -3, with the parse error kept
                    // as its cause.
                    mTransactionListener.onFailure(new NetWorkException(-3, e));
                }

            }
        });
    }

    /**
     * Follows the same steps for tags that are not a BaseActivity, passing the request tag back in
     * each listener call so one listener can tell its requests apart.
     */
    void sendResponse(String str, Object object) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                MyLogUtil.d(TAG, "run: \n" + str + "\ntag=" + object);
                try {
                    if (StringUtils.isEmpty(str)) {
                        mTransactionListener.onFailure(new NetWorkException(-3), object);
                    } else {
                        CallbackBaseResponse mCallbackBaseResponse = JsonUtils
                                .deserialize(
                                        str,
                                        CallbackBaseResponse.class);
                        if (mCallbackBaseResponse != null) {
                            if (mCallbackBaseResponse.code == 700) {
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
                                    if ((AppManager.getAppManager().currentActivity()) instanceof BaseActivity) {
                                        if (AppManager.isTopActivity()) {
                                            AppManager.getAppManager().currentActivity()
                                                    .showPwChange("账号或密码错误，请重新登录");
                                        }
                                    }
                                }
                            } else if (mCallbackBaseResponse.code == 600) {
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
                                    if ((AppManager.getAppManager().currentActivity()) instanceof BaseActivity) {
                                        if (AppManager.isTopActivity()) {
                                            AppManager.getAppManager().currentActivity()
                                                    .showPwChange(mCallbackBaseResponse.msg);
                                        }
                                    }
                                }
                            } else if (mCallbackBaseResponse.code == 403) {
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
                                    if ((AppManager.getAppManager().currentActivity()) instanceof BaseActivity) {
                                        if (AppManager.isTopActivity()) {
                                            AppManager.getAppManager().currentActivity()
                                                    .showPwChange(mCallbackBaseResponse.msg);
                                        }
                                    }
                                }
                            } else {
                                mTransactionListener.onSuccess(str, object);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Unlike the one-argument path, the parse exception is not attached as a cause
                    // here.
                    mTransactionListener.onFailure(new NetWorkException(-3), object);
                }

            }
        });
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        // Logged on OkHttp's thread before anything is posted.
        MyLogUtil.e(TAG, e.getLocalizedMessage() + "\n" + request
                .toString());
        // Cleared before posting, so the entry is gone even while the main thread is still busy.
        removeCurrentUrlReuest(request.toString());
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (request.tag() instanceof BaseActivity) {
                    // An IOException that is already a NetWorkException passes through unchanged
                    // and keeps its own code.
                    if (e instanceof NetWorkException) {
                        mTransactionListener.onFailure((NetWorkException) e);
                    } else {
                        // Timeouts are found through the cause and connect failures through the
                        // message text; both become -4, and everything else becomes -1. For
                        // example, a message containing "failed to connect to" maps to -4, while a
                        // null message falls through to -1.
                        if (e.getCause() != null && e.getCause()
                                instanceof SocketTimeoutException) {
                            mTransactionListener.onFailure(new NetWorkException(-4,
                                    e));
                        } else if (e.getLocalizedMessage() != null && e
                                .getLocalizedMessage().contains("failed to connect to")) {
                            mTransactionListener.onFailure(new NetWorkException(-4,
                                    e));
                        } else {
                            mTransactionListener.onFailure(new NetWorkException(-1, e));
                        }
                    }
                } else {
                    if (e instanceof NetWorkException) {
                        mTransactionListener.onFailure((NetWorkException) e, request.tag());
                    } else {
                        if (e.getCause() != null && e.getCause()
                                instanceof SocketTimeoutException) {
                            mTransactionListener.onFailure(new NetWorkException(-4,
                                    e), request.tag());
                        } else if (e.getLocalizedMessage() != null && e
                                .getLocalizedMessage().contains("failed to connect to")) {
                            mTransactionListener.onFailure(new NetWorkException(-4,
                                    e), request.tag());
                        } else {
                            mTransactionListener.onFailure(new NetWorkException(-1, e), request
                                    .tag());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Removal comes before the body is read, so the entry is cleared even when string()
        // throws.
        removeCurrentUrlReuest(response.request().toString());
        // The body is read fully on OkHttp's thread, and only the resulting string crosses to the
        // main thread. The HTTP status is not checked, so error responses go through the same
        // parsing.
        String str = response.body().string();
        if (response.request().tag() instanceof BaseActivity) {
            sendResponse(str);
        } else {
            sendResponse(str, response.request().tag());
        }

    }

    /**
     * Entries are keyed by Request.toString(), so whatever adds them must use that same form for
     * this removal to match.
     */
    private void removeCurrentUrlReuest(String url) {
        BaseNetCenter.reqs.remove(url);
    }

}
