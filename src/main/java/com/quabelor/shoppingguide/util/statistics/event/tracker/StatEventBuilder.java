/*
 * A plain holder for the parts of a statistics event (type, name, section, mode and extra), filled
 * through setters and read back through getters. It sends nothing itself.
 */
package com.quabelor.shoppingguide.util.statistics.event.tracker;

/**
 * 事件统计参数
 */
public class StatEventBuilder {
    private String eventType;
    private String eventName;
    private String eventSection;
    private String eventMode;
    /**
     * eventExtra starts non-null and has no setter, so its getter never returns null, unlike the
     * other getters before their setters have been called.
     */
    private String eventExtra = "";

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventSection() {
        return eventSection;
    }

    public void setEventSection(String eventSection) {
        this.eventSection = eventSection;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public String getEventExtra() {
        return eventExtra;
    }
}
