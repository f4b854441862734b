/*
 * Pager adapter holding one CategoryLevel2Fg per first-level category, each titled with its name
 * and rebuilt as a whole by refreshData.
 */
package com.quabelor.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.quabelor.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.quabelor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.quabelor.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * 二级分类页：第 n 页列出第 n 个一级分类的二级分类
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    private final DummyViewPager viewPager;
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager fragmentManager, List<CategoryLevel1> list, DummyViewPager viewPager, String pageName) {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.pageName = pageName;
        // The constructor already builds the pages and moves the pager, so viewPager must be
        // non-null.
        refreshData(list);
    }

    public void refreshData(List<CategoryLevel1> list) {
        // Old pages and titles are cleared first so that a refresh replaces rather than appends.
        // The pager then returns to page 0; for example, three categories give pages 0–2 with page
        // 0 shown.
        pages.clear();
        titles.clear();
        for (CategoryLevel1 category : list) {
            addPage(CategoryLevel2Fg.newInstance(category, pageName), category.getName());
        }
        notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }
}
