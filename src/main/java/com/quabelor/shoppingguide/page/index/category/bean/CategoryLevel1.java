/*
 * First-level category parsed from the category reply: a name for tabs and page titles, an image,
 * and sub entries whose names become the second-level list.
 */
package com.quabelor.shoppingguide.page.index.category.bean;

import com.quabelor.shoppingguide.model.EntryBean;

import java.util.List;

/**
 * 一级分类及其二级分类
 */
public class CategoryLevel1 {
    private String name;
    private String image;
    private List<EntryBean> sub;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<EntryBean> getSub() {
        return sub;
    }
}
