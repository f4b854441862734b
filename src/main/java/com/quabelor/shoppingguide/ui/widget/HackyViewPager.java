/*
 * A ViewPager subclass that only forwards the layout-inflation constructor, so it behaves exactly
 * like ViewPager.
 */
package com.quabelor.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面容器
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
