/*
 * Abstract base for HTTP centers. It holds the default headers for each instance and a static set
 * of requests in progress shared by all instances. The subclass's client setup runs from this
 * constructor.
 */
package com.alvolio.teacher.base;

import android.content.Context;

import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 网络请求中心基类：公共请求头，以及正在进行的请求（防止重复提交）。
 */
public abstract class BaseNetCenter {

    /**
     * 正在进行的请求，键是 request.toString()，请求结束时由回调移除。
     */
    public static final Set<String> reqs = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 每个请求都带上的请求头。
     */
    protected Map<String, String> baseHeader = new LinkedHashMap<>();

    protected BaseNetCenter() {
        // This runs before the subclass's field initializers, so initHttpClient cannot rely on
        // fields the subclass assigns in their declarations. baseHeader is already set here.
        initHttpClient();
    }

    protected abstract void initHttpClient();

    public abstract void removeAllHeaders();

    public abstract void clearRequestQueue(Context context);

    public void setHeader(String key, String value) {
        baseHeader.put(key, value);
    }

    /**
     * 同样的请求还没有结束时返回 true；否则记下它并返回 false。
     */
    public boolean existReq(Request request) {
        // Set.add returns false when the key is already there. Two requests with the same
        // toString() therefore count as one until a callback removes the key.
        return !reqs.add(request.toString());
    }
}
