/*
 * Contract a rush-buy goods list page fulfils for its presenter: it exposes the list, swipe
 * layout, layout manager, round data, and the empty, loading, error and floating-button views. The
 * presenter reads these through the getters instead of holding the views itself.
 */
package com.quabelor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quabelor.shoppingguide.model.RushBuyRoundBean;
import com.quabelor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 限时抢购显示View
 */
public interface IndexDdqListView {

    BetterRecyclerView getGoodsRecycler();

    RushBuyRoundBean getRoundBean();

    String getRoundTitle();

    String getRoundSubtitle();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * The float-button and app-bar getters may return views owned by a parent screen rather than
     * by the implementer.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();


    Activity getActivity();
}
