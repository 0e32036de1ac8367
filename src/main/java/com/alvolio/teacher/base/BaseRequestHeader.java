/*
 * Builds HTTP Basic credentials by Base64-encoding "username:password" without line breaks.
 * createAuth passes the "Basic " value to OkHttpNetCenter as the Authorization header.
 */
package com.alvolio.teacher.base;

import android.util.Base64;

import com.alvolio.teacher.common.net.OkHttpNetCenter;

public class BaseRequestHeader extends BaseRequest {

    public static void createAuth(String username, String password){
        OkHttpNetCenter.getInstance().setHeader("Authorization", createBasicValue(username, password));
    }

    public static String createBasicValue(String username, String password) {
        String auth = username + ":" + password;
        return "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Example: "a" and "b" give "a:b", which is encoded as "YTpi", with no "Basic " prefix.
     */
    public static String createBasicUrlValue(String username, String password) {
        String auth = username + ":" + password;
        return "" + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }
}
