/*
 * Contract the rush-buy rounds screen fulfils for its presenter. It exposes the tab bar,
 * indicator, view pager, loading and error views, the host activity, and the fragment manager used
 * for pages.
 */
package com.quabelor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quabelor.shoppingguide.ui.widget.HackyViewPager;
import com.quabelor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 限时抢购显示View
 */
public interface IndexDdqView {

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getActivity();

    /**
     * The implementer decides which manager pages go into; IndexDdqNewFragment returns its child
     * fragment manager.
     */
    FragmentManager getSupportFragmentManager();

    RelativeLayout getTabBarLayout();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();
}
