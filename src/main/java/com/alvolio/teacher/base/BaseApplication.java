/*
 * Application base that, on creation, stores the static instance and the screen width. It also
 * holds static flags and a map owned by the application. getPreferences uses the stored instance,
 * so it needs onCreate to have run.
 */
package com.alvolio.teacher.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用基类：全局实例、登录状态和少量全局设置。
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 服务器要求重新登录（700、600、403）后为 true，重新登录成功后恢复为 false。
     */
    public static Boolean isLogOut = false;

    /**
     * 练习前是否还需要提醒戴耳机。
     */
    public static boolean isNeedRemindHeadset = true;

    /**
     * Width in pixels, read once in onCreate and not updated afterwards.
     */
    public static int screenWidth;

    /**
     * 倒计时按钮保存剩余时间用。
     */
    private final Map<String, Long> map = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        // Default SharedPreferences of the application; the instance is null before onCreate.
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    public Map<String, Long> getMap() {
        return map;
    }
}
