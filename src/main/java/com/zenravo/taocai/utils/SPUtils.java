/*
 * Stores and reads string values in one private SharedPreferences file, share_data, which all
 * callers share.
 */
package com.zenravo.taocai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply() writes to disk in the background, but a get made right afterwards already sees
        // the new value.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The declared type is Object, yet the value comes from getString, so callers compare it or
     * cast it as a String.
     */
    public static Object get(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }
}
