/*
 * Scrollable vertical tab bar. setTabAdapter fills a single vertical LinearLayout with the
 * adapter's TabViews, wires each click to setTabSelected and selects the first tab. setTabSelected
 * checks exactly one tab and tells every registered listener, as a reselection when the position
 * has not changed.
 */
package com.quabelor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直标签栏
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * ScrollView accepts one child, so all tabs live inside this strip.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read only while tabs are added, so setTabHeight must come before setTabAdapter to take
     * effect.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip);
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Resetting the position makes the automatic selection of tab 0 report onTabSelected
        // rather than a reselection.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = adapter.getTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Listeners added before setTabAdapter receive this first selection, while later ones miss
        // it. An empty adapter selects nothing.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        boolean reselected = position == selectedPosition;
        selectedPosition = position;
        // A position outside the tabs unchecks all of them, and getChildAt then passes listeners a
        // null tab.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(getTabAt(position), position);
            } else {
                listener.onTabSelected(getTabAt(position), position);
            }
        }
    }

    /**
     * The cast holds because setTabAdapter adds only TabViews.
     */
    private TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    public interface TabAdapter {
        int getCount();

        TabView getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
