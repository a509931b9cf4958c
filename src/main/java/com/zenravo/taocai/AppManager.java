/*
 * Keeps one process-wide stack of live activities: callers push with addActivity, pop with
 * removeActivity, and getActivity searches it from the newest entry down.
 */
package com.zenravo.taocai;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理应用中存活的Activity
 */
public class AppManager {

    /**
     * Static, so every AppManager instance and the static getActivity share this one stack.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取指定类的Activity（最近创建的），没有则返回null
     */
    public static Activity getActivity(Class<?> cls) {
        // The newest exact match wins, because the loop runs from the top down; getClass().equals
        // never matches a subclass of cls.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }
}
