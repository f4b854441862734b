/*
 * Shows a ViewPager's page titles as a horizontal row of labels and keeps the two in step.
 * Selecting a page marks its label and scrolls to it, and clicking a label moves the pager to that
 * page. Each call to setViewPager builds a fresh LabelAdapter from the pager adapter's titles, so
 * the pager must already have its adapter. Subclasses set the text sizes and the scroll offset
 * through the protected fields before or after that call.
 */
package com.quabelor.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面指示器：每页一个标题，跟随页面选中，点击切换页面
 */
public class RecyclerIndicatorView extends RecyclerView {
    protected LabelAdapter labelAdapter;
    protected int scrollOffset;
    protected int selectedTextSize = 14;
    protected int textSize = 14;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(final ViewPager pager) {
        // The page listener is registered only once per pager, so calling this again to refresh
        // the titles adds no duplicate listener.
        if (viewPager != pager) {
            pager.addOnPageChangeListener(pageListener);
            viewPager = pager;
        }
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        labelAdapter = new LabelAdapter(titles, new LabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                pager.setCurrentItem(position);
            }
        });
        // The sizes are copied at build time, so a later change of the fields alone does not reach
        // this adapter.
        labelAdapter.setTextSizes(selectedTextSize, textSize);
        setAdapter(labelAdapter);
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // The label is placed scrollOffset pixels from the row's start. With an offset of 0, the
        // selected label sits at the left edge.
        labelAdapter.setSelectedPosition(position);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, scrollOffset);
    }
}
