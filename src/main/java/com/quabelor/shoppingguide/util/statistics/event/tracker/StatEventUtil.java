/*
 * Logs statistics events at info level and builds the route strings that the search intents carry.
 */
package com.quabelor.shoppingguide.util.statistics.event.tracker;

import android.content.Context;

import com.quabelor.shoppingguide.util.common.LogUtil;

/**
 * 事件统计：写入日志，代替统计服务
 */
public class StatEventUtil {

    public static void trackEvent(Context context, String eventType, String eventName, String eventSection,
                                  String eventMode, String eventExtra) {
        LogUtil.info("StatEventUtil-trackEvent-->" + eventType + "|" + eventName + "|" + eventSection + "|"
                + eventMode + "|" + eventExtra);
    }

    /**
     * @return 事件路径：来源(push/normal)/版块/事件名
     */
    public static String recordEvent(boolean fromPush, String eventSection, String eventName) {
        // For example, fromPush false with section 超级分类 and name 超级分类搜索 gives
        // "normal/超级分类/超级分类搜索".
        String route = (fromPush ? "push" : "normal") + "/" + eventSection + "/" + eventName;
        LogUtil.info("StatEventUtil-recordEvent-->" + route);
        return route;
    }
}
