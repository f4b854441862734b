/*
 * Serializable push payload carrying a jump type and URL; it has no setters, so values come only
 * from deserialization.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 推送跳转数据
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
