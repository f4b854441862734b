/*
 * Gives the 9.9 free shipping presenter the page's pager, navigation list, tab strip, refresh
 * layout, loading and error panels, and host activity, so it can fill them from network replies.
 */
package com.quabelor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quabelor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9.9包邮显示View
 */
public interface IndexNineView {

    ViewPager getViewPager();

    Activity getHostActivity();

    /**
     * Used to build the category pager adapter, so the pages become this screen's child fragments.
     */
    FragmentManager getChildFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerNavigation();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getIndicatorTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
