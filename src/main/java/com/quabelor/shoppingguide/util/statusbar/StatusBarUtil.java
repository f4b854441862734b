/*
 * Keeps a title bar's content clear of the status bar when the bar is drawn beneath it.
 */
package com.quabelor.shoppingguide.util.statusbar;

import android.app.Activity;
import android.view.View;

import com.quabelor.shoppingguide.util.common.DeviceUtil;

/**
 * 状态栏适配
 */
public class StatusBarUtil {

    /**
     * 标题栏顶部留出状态栏高度
     */
    public static void adaptTitleBar(Activity activity, View titleBar, boolean underStatusBar) {
        if (underStatusBar) {
            // This replaces the top padding rather than adding to it, so repeated calls do not
            // stack, and the other three sides are kept.
            titleBar.setPadding(titleBar.getPaddingLeft(), DeviceUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
