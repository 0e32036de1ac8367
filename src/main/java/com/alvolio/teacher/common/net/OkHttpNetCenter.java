/*
 * Singleton network center that builds and sends OkHttp calls. The GET and POST methods all funnel
 * into sendRequest. sendRequest builds the request with getBaseRequest, drops duplicates via
 * existReq, reports a missing network to the callback and otherwise enqueues the call
 * asynchronously. getBaseRequest copies the inherited baseHeader map into the request, tags it
 * with the current activity or a "tag" parameter, and signs GET query strings with an MD5 over the
 * parameters plus a salt. Upload and download methods bypass that path and enqueue directly on the
 * same client. Calls can later be cancelled by their tag.
 */
package com.alvolio.teacher.common.net;

import android.content.Context;

import cn.edu.lanmerex.coreprogress.helper.ProgressHelper;
import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.base.BaseNetCenter;
import com.alvolio.teacher.base.BaseRequest;
import com.alvolio.teacher.base.BaseRequestHeader;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.SharedPreferencesUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class OkHttpNetCenter extends BaseNetCenter {
    public static final String TAG = "OkHttpNetCenter";
    // 参与签名计算的盐值
    private static final String SIGNATURE_SALT = "www.signature-host.example";
    /**
     * Lazily created by getInstance; the private constructor leaves mOkHttpClient null until
     * initHttpClient runs.
     */
    private static volatile OkHttpNetCenter instance;
    /**
     * Shared by every request, upload and download here; each method dereferences it, so
     * initHttpClient has to run before any of them.
     */
    private OkHttpClient mOkHttpClient;

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static OkHttpNetCenter getInstance() {
        if (instance == null) {
            instance = new OkHttpNetCenter();
        }
        return instance;
    }

    private OkHttpNetCenter() {

    }

    @Override
    protected void initHttpClient() {
        mOkHttpClient = new OkHttpClient();
        // 连接超时
        mOkHttpClient.setConnectTimeout(10L, TimeUnit.SECONDS);
        // 设置写入超时时间
        mOkHttpClient.setWriteTimeout(20L, TimeUnit.SECONDS);
        // 设置读取超时时间
        mOkHttpClient.setReadTimeout(20L, TimeUnit.SECONDS);
        // An application interceptor, so the logger sees each call once rather than every redirect
        // or retry.
        mOkHttpClient.interceptors().add(new LogInterceptor());
    }

    /**
     * 清除所有的请求头。
     */
    @Override
    public void removeAllHeaders() {
        // Empties the inherited baseHeader map, so later requests carry only headers that are set
        // again after this call.
        baseHeader.clear();
    }

    /**
     * 组装请求header和请求新怎
     * 组装好了请求才执行请求
     *
     * @param url
     * @param context
     * @param requestType
     * @param params
     * @return
     */
    private Request getBaseRequest(String url, Context context, int requestType, Map<String, String> params) {
        Request.Builder builder = new Request.Builder();
        // FORCE_NETWORK makes each request built here skip any cached response and go to the
        // server.
        builder.cacheControl(CacheControl.FORCE_NETWORK);
        // Only when no Authorization header is present, login info exists in the database and the
        // user hasn't logged out are the stored account and the MD5 of the stored password passed
        // to BaseRequestHeader.createAuth.
        if (baseHeader != null && !baseHeader.containsKey("Authorization") && AppContext.getInstance().getLoginInfoFromDb() != null && !BaseApplication.isLogOut) {
            String username = (String) SharedPreferencesUtils.getParam(context, "account", "");
            String md5 = MD5.getMD5Code((String) SharedPreferencesUtils.getParam(context, "password", ""));
            BaseRequestHeader.createAuth(username, md5);
        }
        setHeader("client", "android");
        setHeader("version", TDevice.getVersionName());

        // Headers.of builds an immutable snapshot of the header map, so header changes made after
        // this line don't alter this request; the local name hides the field.
        Headers baseHeader = Headers.of(this.baseHeader);
        // A "tag" entry in params becomes the OkHttp tag, otherwise the context is used, and
        // clearRequestQueue(context) cancels only context-tagged calls. The entry isn't removed,
        // so it is also sent as a parameter.
        if (params.get("tag") == null) {
            builder = builder.url(url).tag(context).headers(baseHeader);
        } else {
            builder = builder.url(url).tag(params.get("tag")).headers(baseHeader);
        }

        switch (requestType) {
            case 1: { // GET
                StringBuilder tempParams = new StringBuilder();
                // Empty params: the signature is the MD5 of the salt alone and is stored back into
                // params, so the map must be mutable.
                if (params.size() == 0) {
                    params.put("signature", MD5.getMD5Code(SIGNATURE_SALT));
                    tempParams.append("signature=" + params.get("signature"));
                } else {
                    // Example: {a=1, b=2} in iteration order gives "a=1&b=2&", the trailing "&" is
                    // dropped and the salt appended before hashing. Because the hash follows the
                    // map's iteration order, the caller's map type decides the signed string.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        tempParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                    }
                    if (tempParams.length() > 0) {
                        //删除最后一个"&"
                        tempParams.deleteCharAt(tempParams.length() - 1);
                    }
                    tempParams.append(SIGNATURE_SALT);
                    params.put("signature", MD5.getMD5Code(tempParams.toString()));
                    // Cuts the string back at the salt's first index to get the plain query, then
                    // appends the signature, giving "?a=1&b=2&signature=<md5>" for the example
                    // above.
                    tempParams = new StringBuilder(tempParams.substring(0, tempParams.indexOf(SIGNATURE_SALT)));
                    tempParams.append("&signature=" + params.get("signature"));
                }
                // Replaces the URL set earlier with the signed one; keys and values are appended
                // as they are, without URL encoding.
                builder = builder.url(url + "?" + tempParams.toString()).get();

                break;
            }
            case 2: { // POST
                // POST and PUT send every param as a form field and add no signature.
                FormEncodingBuilder post = new FormEncodingBuilder();

                Set<String> keys = params.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = params.get(key);
                    post.add(key, value);
                }
                RequestBody requestBody = post.build();

                builder = builder.post(requestBody);
                break;
            }
            case 3: { // PUT
                FormEncodingBuilder put = new FormEncodingBuilder();

                Set<String> keys = params.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = params.get(key);
                    put.add(key, value);
                }
                RequestBody requestBody = put.build();
                builder = builder.put(requestBody);
                break;
            }
            // Other types set no method, so the builder's default GET goes to the unsigned URL.
            default:
                break;
        }
        return builder.build();
    }

    /**
     * 组装请求header和请求新怎
     * 组装好了请求才执行请求
     *
     * @param url
     * @return
     */
    public void get(String url, Callback callback) {
        // A HashMap is mutable, which the empty-params GET branch needs when it stores the
        // signature.
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * 组装请求header和请求新怎
     * 组装好了请求才执行请求
     *
     * @param url
     * @param mRequestParams
     * @return
     */
    public <T extends BaseRequest> void get(String url, T mRequestParams, Callback callback) {
        // A null request object becomes an empty LinkedHashMap, so the signature is still added.
        Map<String, String> params = null;
        if (mRequestParams != null) {
            params = mRequestParams.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        get(url, params, callback);
    }


    /**
     * 组装请求header和请求新怎
     * 组装好了请求才执行请求
     *
     * @param url
     * @return
     */
    public void get(String url, Map<String, String> params, Callback callback) {
        sendRequest(1, url, params, callback);
    }

    /**
     * 组装请求header和请求新怎
     * 组装好了请求才执行请求
     *
     * @param url
     * @return
     */
    public void post(String url, Callback callback) {
        // Collections.emptyMap can't be written to; the POST branch only reads params, so nothing
        // is added to it.
        Map<String, String> params = Collections.emptyMap();
        post(url, params, callback);
    }

    /**
     * 组装请求header和请求新怎
     * 组装好了请求才执行请求
     *
     * @param url
     * @param mRequestParams
     * @return
     */
    public <T extends BaseRequest> void post(String url, T mRequestParams, Callback callback) {
        // mRequestParams must be non-null here; unlike the GET overload there is no fallback map.
        Map<String, String> params = mRequestParams.getMapParams();
        post(url, params, callback);
    }

    /**
     * 组装请求header和请求新怎
     * 组装好了请求才执行请求
     *
     * @param url
     * @param params
     * @return
     */
    public void post(String url, Map<String, String> params, Callback callback) {
        sendRequest(2, url, params, callback);
    }

    /**
     * 发起请求
     *
     * @param url
     * @param params
     * @return
     */
    private void sendRequest(int RequestType, String url, Map<String, String> params, Callback callback) {
        // The foreground activity serves as the default tag, the context for stored login params
        // and the context for the network check.
        Context context = AppManager.getAppManager().currentActivity();
        // The request is built first, so a GET's params already hold the signature even when the
        // call is dropped below.
        Request request = getBaseRequest(url, context, RequestType, params);
        // A request already known to existReq returns silently; the callback is never called for
        // it.
        if (existReq(request)) {
            MyLogUtil.d(TAG, "sendRequest: 请求已经存在，取消该次请求");
            return;
        }
        if (!NetUtils.isNetworkConnected(context)) {
            // Without a network the callback gets ERROR_NETWORK_NOT_AVAILABLE synchronously on the
            // caller's thread, and nothing is enqueued.
            callback.onFailure(request, new NetWorkException(ResponseCode.ERROR_NETWORK_NOT_AVAILABLE));
            return;
        }
        // enqueue runs the call on OkHttp's worker threads, so the callback methods don't run on
        // the main thread.
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 取消该Context所有的请求
     *
     * @param context
     */
    @Override
    public void clearRequestQueue(Context context) {
        // Cancels every queued or running call whose tag is this context.
        mOkHttpClient.cancel(context);
    }

    /**
     * 上传文件
     *
     * @param file
     * @param url
     * @param listener
     * @param callback
     */
    public void upload(File file, String url, ProgressListener listener, Callback callback) {
        // Uploads skip getBaseRequest: no baseHeader, no signature and no duplicate or network
        // check; tagging with the current activity lets clearRequestQueue cancel them.
        Context context = AppManager.getAppManager().currentActivity();
        //创建请求
        Request.Builder builder = new Request.Builder().url(url);
        //给请求设置上传数据的封装类RequestBody
        builder.post(ProgressHelper.addProgressRequestListener(makeBody(file), listener));
        builder.tag(context);
        Request request = builder.build();
        mOkHttpClient.newCall(request).enqueue(callback);

    }

    public void upload(File file, String url, ProgressListener listener, Callback callback, Object tag) {
        //创建请求
        Request.Builder builder = new Request.Builder().url(url);
        //给请求设置上传数据的封装类RequestBody
        builder.post(ProgressHelper.addProgressRequestListener(makeBody(file), listener));

        // The caller's tag lets cancleTag cancel this upload.
        builder.tag(tag);
        Request request = builder.build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 取消该TAG所有的请求
     *
     * @param listener
     * @param tag
     */
    public void cancleTag(OnTagCalcelListener listener, Object tag) {
        mOkHttpClient.cancel(tag);
        if (listener != null) {
            // Called right after cancel returns, on the caller's thread.
            listener.onTagCalcel(tag);
        }
    }

    public interface OnTagCalcelListener {
        void onTagCalcel(Object tag);
    }

    /**
     * 文件封装
     *
     * @param file
     * @return
     */
    private RequestBody makeBody(File file) {
        // One multipart form part named "another" carrying the file's name and its raw bytes as
        // application/octet-stream.
        RequestBody requestBody = new MultipartBuilder().
                type(MultipartBuilder.FORM).
                addPart(
                        Headers.of("Content-Disposition",
                                "form-data; name=\"another\";filename=\"" + file.getName() + "\""),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file)
                ).build();
        return requestBody;
    }

    /**
     * 根据url下载文件
     *
     * @param url
     */
    public void downloadAsyn(String url, Callback callback) {

        Request.Builder builder = new Request.Builder();
        if (StringUtils.isEmpty(url)) {
            // An empty URL is reported at once on the caller's thread, with both the request and
            // the exception null.
            callback.onFailure(null, null);
        } else {
            // Download requests get no headers, signature or explicit tag.
            Request request = builder.url(url).build();
            mOkHttpClient.newCall(request).enqueue(callback);
        }
    }

    /**
     * 根据url下载文件，请求带上指定的tag
     *
     * @param url
     */
    public void downloadAsynWithTag(String url, Callback callback, Object tag) {
        Request.Builder builder = new Request.Builder();
        if (StringUtils.isEmpty(url)) {
            callback.onFailure(null, null);
        } else {
            // The tag comes back through response.request().tag(), where
            // TransactionOkHttpDownloadHandler looks for a BaseTag.
            Request request = builder.url(url).tag(tag).build();
            mOkHttpClient.newCall(request).enqueue(callback);
        }
    }


    /**
     * 根据url下载文件，并监听下载进度
     *
     * @param url
     */
    public void download(String url, final ProgressListener progressListener, Callback callback) {
        final Request.Builder builder = new Request.Builder();
        if (StringUtils.isEmpty(url)) {
            // Here an empty URL reports ERROR_PARSE with a null request.
            callback.onFailure(null, new NetWorkException(ResponseCode.ERROR_PARSE));
        } else {
            Request request = builder.url(url).build();
            // The progress listener is attached on the response side, and the call runs on the
            // client ProgressHelper returns.
            OkHttpClient client = ProgressHelper.addProgressResponseListener(mOkHttpClient, progressListener);
            client.newCall(request).enqueue(callback);
        }
    }

}
