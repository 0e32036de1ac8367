/*
 * Three ways of reading JSON: strict parsing with the shared Gson from CommonUtils, lenient
 * parsing with GSON_WITH_NULL, and readResponse, which never throws and falls back to a marked
 * default object.
 */
package com.alvolio.teacher.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.alvolio.teacher.base.CallbackBaseResponse;

/**
 * JSON 解析。
 */
public class JsonUtils {

    /**
     * 宽松的解析：整数字段遇到 null、空串等读不成整数的值时为 -1，而不是整个解析失败。
     */
    private static final Gson GSON_WITH_NULL = new GsonBuilder()
            .registerTypeAdapter(int.class, new IntegerRuntimeTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntegerRuntimeTypeAdapter())
            .create();

    /**
     * 解析失败时抛出 JsonSyntaxException。
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        return CommonUtils.getGson().fromJson(json, clazz);
    }

    /**
     * Same as the String overload, but reads an already parsed tree.
     */
    public static <T> T deserialize(JsonObject json, Class<T> clazz) {
        return CommonUtils.getGson().fromJson(json, clazz);
    }

    public static <T> T deserializeWithNull(String json, Class<T> clazz) {
        return GSON_WITH_NULL.fromJson(json, clazz);
    }

    /**
     * 把返回内容读进 instance 的类型；读不出来时返回 instance，并把它的 code 设为 1。
     */
    @SuppressWarnings("unchecked")
    public static <T> T readResponse(T instance, String json) {
        try {
            // The runtime class of instance is used, so a subclass passed in is filled with its
            // own fields; a null instance throws here, is caught, and null is returned.
            T result = (T) CommonUtils.getGson().fromJson(json, instance.getClass());
            // Gson gives null for null or empty input, which is treated like a parse failure.
            if (result != null) {
                return result;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (instance instanceof CallbackBaseResponse) {
            ((CallbackBaseResponse) instance).code = 1;
        }
        return instance;
    }
}
