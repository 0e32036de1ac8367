/*
 * Application entry point that installs the crash handler and Fresco, then exposes itself through
 * a static instance. It holds the logged-in user's LoginInfo in memory, backed by the GreenDBUtil
 * cache. loginSuccess fills both and clears BaseApplication.isLogOut; logout clears the in-memory
 * copy and destroys the snappydb store.
 */
package com.alvolio.teacher;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.snappydb.SnappydbException;
import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.common.crash.SdcardCrashReportHandler;
import com.alvolio.teacher.common.greendao.GreenDBUtil;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.login.vo.LoginResponse;

/**
 * 应用入口，保存登录信息。
 */
public class AppContext extends BaseApplication {

    /**
     * Set in onCreate, so getInstance() returns null before the application has been created.
     */
    private static AppContext instance;

    private LoginInfo loginInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 未捕获的异常：提示、写入缓存目录的 crash.log 并关闭界面（构造时装进 CrashHandler）
        new SdcardCrashReportHandler(this);
        Fresco.initialize(this);
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 登录信息，先取内存中的，没有时从本地缓存读；未登录时为 null。
     */
    public LoginInfo getLoginInfoFromDb() {
        if (loginInfo == null) {
            // A cache miss leaves loginInfo null, so the cache is read again on the next call.
            loginInfo = GreenDBUtil.getCache(this, LoginInfo.class);
        }
        return loginInfo;
    }

    public void loginSuccess(LoginResponse response) {
        loginInfo = response.data;
        GreenDBUtil.saveCache(this, loginInfo);
        // Resets the flag that server re-login replies set, so those replies are reported again
        // after this login.
        BaseApplication.isLogOut = false;
    }

    /**
     * 退出登录：清掉内存和本地缓存中的登录信息。
     */
    public void logout() {
        loginInfo = null;
        try {
            // The store is opened before it is destroyed. If opening throws, the exception is only
            // printed and destroySnappydb still runs.
            GreenDBUtil.openSnappydb(this);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        GreenDBUtil.destroySnappydb();
    }
}
