/*
 * Converts between device units using the system resources, not an app context.
 */
package com.quabelor.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 设备尺寸工具
 */
public class DeviceUtil {

    /**
     * @return 状态栏高度(px)
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The result falls back to 0 when the platform defines no status_bar_height dimension.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int dp2px(double dp) {
        // Adding 0.5 before truncation rounds: for example, 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
