/*
 * Opens the system wireless settings screen from the given activity.
 */
package com.quabelor.shoppingguide.util.network;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 前往系统网络设置
 */
public class NetSettingNavigator {

    public static void openNetSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
