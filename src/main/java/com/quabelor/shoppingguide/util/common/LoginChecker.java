/*
 * Reports whether a user is signed in by reading a user id from the private "user" preferences.
 */
package com.quabelor.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态：已登录用户由登录服务写入 SharedPreferences
 */
public class LoginChecker {
    private static final String PREFS_USER = "user";
    private static final String KEY_USER_ID = "user_id";

    public static boolean isLoggedIn(Context context) {
        // A missing entry comes back as the empty default, so both a missing id and an empty id
        // count as signed out.
        return !TextUtils.isEmpty(getUserId(context));
    }

    public static String getUserId(Context context) {
        return context.getSharedPreferences(PREFS_USER, Context.MODE_PRIVATE).getString(KEY_USER_ID, "");
    }
}
