/*
 * Supplies VerticalTabLayout with one TabView per first-level category, labelled with its name.
 */
package com.quabelor.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.quabelor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.quabelor.shoppingguide.page.index.category.widget.verticaltablayout.TabView;
import com.quabelor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类标签
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    private final List<CategoryLevel1> list;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> list) {
        this.context = context;
        // The list is held by reference. VerticalTabLayout reads it only inside setTabAdapter, so
        // later list changes appear only after setting the adapter again.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TabView getTab(int position) {
        // A new TabView is built on each call.
        return new TabView(context, list.get(position).getName());
    }
}
