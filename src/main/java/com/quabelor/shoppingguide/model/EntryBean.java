/*
 * Generic read-only entry record with id, name, url and tag; the category screens read only its
 * name.
 */
package com.quabelor.shoppingguide.model;

/**
 * 入口：标签页、导航、浮窗、攻略、消息、签到记录等
 */
public class EntryBean {
    private String id;
    private String name;
    private String url;
    private String tag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }
}
