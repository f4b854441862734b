/*
 * Copies the page parameters into a new map, then adds app_id (the package name) and platform. The
 * caller's map is left unchanged, and these two common keys overwrite any page keys of the same
 * name.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：在页面参数上加入公共参数
 */
public class ParamsUtil {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> all = new HashMap<>(params);
        all.put("app_id", context.getPackageName());
        all.put("platform", "android");
        return all;
    }
}
