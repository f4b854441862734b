/*
 * Read-only hot search word with an integer assign value, parsed from the hot-search list
 * response.
 */
package com.quabelor.shoppingguide.model.db;

/**
 * 热搜词，assign 为分配标记
 */
public class Goods_Search_Hot_New {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
