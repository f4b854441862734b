/*
 * Unmodified ViewPager with only the attribute constructor, so it can be inflated from layout XML
 * as the second-level category pager.
 */
package com.quabelor.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 二级分类页面容器
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
