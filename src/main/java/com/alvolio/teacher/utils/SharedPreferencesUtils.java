/*
 * Reads and writes single values in the private SharedPreferences file local_data, choosing the
 * typed getter or putter from the runtime simple class name of the value. The string constants are
 * the keys callers pass to setParam and getParam; a key must be read with a default of the same
 * type it was stored with, since SharedPreferences typed getters throw ClassCastException on a
 * mismatch.
 */
package com.alvolio.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 访问SharedPreferences的工具类
 */
public class SharedPreferencesUtils {
    // SharedPreferences文件名
    private static final String FILE_NAME = "local_data";

    //之前压题的key
    public static final String HOMEWORK = "HOMEWORK";
    public static final String PRACTICE_RECORD = "PRACTICE_RECORD";
    public static final String EXAM_RECORD = "EXAM_RECORD";
    public static final String LIBRARY = "LIBRARY";

    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    // 免密登录常量
    public final static String Checked = "checked";

    //是否是MIUI系统
    public final static String IS_MIUI = "is_miui";
    //是否是EMUI系统
    public final static String IS_EMUI = "is_emui";

    // 系统消息
    public static final String MAX_MSG_ID = "msgId";
    /**
     * Unlike most keys here, this key and the five selection keys below are not final, so any code
     * can reassign them at runtime.
     */
    public static String HAS_NEW_FRIEND = "hasNewFriend";

    public static String SELETE_CITY = "selete_city";
    public static String SELETE_REGION = "selete_region";
    public static String SELETE_CITY_CODE = "selete_city_code";

    //选中地区的经纬度
    public static String SELETE_GEO_LA = "selete_geo_la";
    public static String SELETE_GEO_LO = "selete_geo_lo";

    // 系统消息上次点击时效
    public static final String SYSTEM_MESSAGE_LAST = "system_messgae_last";
    public static final String SYSTEM_ID = "system_id";


    /**
     * 游戏的指导信息
     */
    public static final String IS_GUIDE_GUESS_WORD_GAME = "is_guide_guess_word_game";
    public static final String IS_GUIDE_PAINO_GAME = "is_guide_paino_game";
    public static final String IS_GUIDE_PAINO_MASTER_GAME = "is_guide_paino_master_game";


    /**
     * 保存时间戳
     */
    public static final String REQEUST_TIMESTAMP = "REQEUST_TIMESTAMP";


    /**
     * 存放数据到SharedPreferences
     *
     * @param context 上下文环境
     * @param key     存储节点名称
     * @param object  存储节点的值（只支持String、Integer、Boolean、Float、Long）
     */
    public static void setParam(Context context, String key,
                                Object object) {

        // object must be non-null because getClass is called on it first. Boxed values report
        // names such as Integer, so setParam(ctx, ACCOUNT, "abc") uses putString and an int
        // argument autoboxes and uses putInt; any type outside the five listed matches no branch
        // and nothing is stored.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously on the calling thread, even when no branch matched and the
        // editor holds no change.
        editor.commit();
    }

    /**
     * 获取key-value参数
     *
     * @param context       上下文环境
     * @param key           存储节点名称
     * @param defaultObject 默认值，同时决定读取的类型
     * @return Object 存储节点的值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        Object o = null;
        // The default's class picks the getter, so getParam(ctx, Checked, false) calls getBoolean;
        // the result is null when context is null or the default's type is not one of the five
        // handled.
        String type = defaultObject.getClass().getSimpleName();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
            if ("String".equals(type)) {
                o = sp.getString(key, (String) defaultObject);
            } else if ("Integer".equals(type)) {
                o = sp.getInt(key, (Integer) defaultObject);
            } else if ("Boolean".equals(type)) {
                o = sp.getBoolean(key, (Boolean) defaultObject);
            } else if ("Float".equals(type)) {
                o = sp.getFloat(key, (Float) defaultObject);
            } else if ("Long".equals(type)) {
                o = sp.getLong(key, (Long) defaultObject);
            }
        }
        return o;
    }

}
