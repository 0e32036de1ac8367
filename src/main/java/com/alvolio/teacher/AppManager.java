/*
 * Keeps one process-wide stack of live BaseActivity instances, pushed and removed by BaseActivity
 * as they are created and destroyed. The most recently created one is on top. On that basis it
 * answers which activity is current and whether the app is in front, and finishes the top
 * activity, all activities, or the whole process.
 */
package com.alvolio.teacher;

import android.content.Context;

import com.alvolio.teacher.base.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用中打开的界面栈，由 BaseActivity 在创建和销毁时登记。
 */
public class AppManager {

    /**
     * Holds strong references until removeActivity is called, which BaseActivity does in
     * onDestroy.
     */
    private static final Stack<BaseActivity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        // Removes the first equal element wherever it is in the stack, not only the top one.
        activityStack.remove(activity);
    }

    /**
     * 栈顶的界面，没有时为 null。
     */
    public BaseActivity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 应用是否在前台：栈顶界面存在且没有暂停。
     */
    public static boolean isTopActivity() {
        BaseActivity activity = instance.currentActivity();
        return activity != null && !activity.isPaused;
    }

    /**
     * 结束栈顶的界面。
     */
    public void finishActivity() {
        BaseActivity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // The loop runs over a copy, so removals made while activities are finishing cannot
        // disturb the iteration.
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
    }

    /**
     * 退出应用：结束所有界面，再结束进程。
     */
    public void appExit(Context context) {
        finishAllActivity();
        // finish() only asks activities to close, and the process is killed right after without
        // waiting for them.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
