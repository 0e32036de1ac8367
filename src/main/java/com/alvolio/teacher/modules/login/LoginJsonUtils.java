/*
 * Parses the JSON replies of the two Yzm calls into response objects using Gson's JsonParser. Both
 * methods read "code", then take "data" or "msg" depending on it, and turn any parsing exception
 * into code 1.
 */
package com.alvolio.teacher.modules.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alvolio.teacher.modules.login.vo.CheckYzmResponse;
import com.alvolio.teacher.modules.login.vo.GetYzmResponse;

/**
 * 登录管理工具类
 */
public class LoginJsonUtils {

    /**
     * For {"code":0,"data":"x"} this gives code 0 and data "x". A non-zero code reads "msg"
     * instead. If "code" is absent the object is returned untouched. If the needed "msg" or "data"
     * is missing, the NullPointerException is caught and code becomes 1.
     */
    public static GetYzmResponse readGetYzmResponse(String res) {
        GetYzmResponse getYzmResponse = new GetYzmResponse();
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObj = parser.parse(res).getAsJsonObject();
            JsonElement jsonElement = jsonObj.get("code");

            if (jsonElement != null) {
                getYzmResponse.code = jsonElement.getAsInt();
                if (getYzmResponse.code == 0) {
                    getYzmResponse.data = jsonObj.get("data").getAsString();
                } else {
                    getYzmResponse.msg = jsonObj.get("msg").getAsString();
                }
            }
        } catch (Exception e) {
            getYzmResponse.code = 1;
        } finally {

        }
        return getYzmResponse;
    }


    /**
     * Works like readGetYzmResponse but reads nothing on success; a non-zero code without "msg"
     * also ends with code 1.
     */
    public static CheckYzmResponse readCheckYzmResponse(String res) {
        CheckYzmResponse checkYzmResponse = new CheckYzmResponse();
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObj = parser.parse(res).getAsJsonObject();
            JsonElement jsonElement = jsonObj.get("code");

            if (jsonElement != null) {
                checkYzmResponse.code = jsonElement.getAsInt();
                if (checkYzmResponse.code != 0) {
                    JsonElement msgEle = jsonObj.get("msg");
                    checkYzmResponse.msg = msgEle.getAsString();
                }
            }
        } catch (Exception e) {
            checkYzmResponse.code = 1;
        } finally {

        }
        return checkYzmResponse;
    }
}
