/*
 * Records page starts only as info-level log lines. The detailed form joins index, type, name and
 * title with '|'.
 */
package com.quabelor.shoppingguide.util.statistics;

import android.content.Context;

import com.quabelor.shoppingguide.util.common.LogUtil;

/**
 * 页面统计：写入日志，代替统计服务
 */
public class PageStatistics {

    public static void onPageStart(Context context, String pageName) {
        LogUtil.info("PageStatistics-onPageStart-->" + pageName);
    }

    public static void onPageStart(Context context, String pageIndex, String pageType, String pageName, String pageTitle) {
        LogUtil.info("PageStatistics-onPageStart-->" + pageIndex + "|" + pageType + "|" + pageName + "|" + pageTitle);
    }
}
