/*
 * Gives the topic goods list presenter the list, refresh layout, loading and error panels,
 * floating button parts, and the activity whose intent names the topic.
 */
package com.quabelor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 9.9包邮专题商品列表显示View
 */
public interface NineGatherView {

    LinearLayout getLoadingView();

    LinearLayout getErrorLayout();

    TextView getLoadingMessageText();

    /**
     * The "intent_tag" extra of this activity's intent selects which goods are requested.
     */
    Activity getActivityContext();

    SwipeToLoadLayout getRefreshLayout();

    RecyclerView getGoodsRecyclerView();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatNumCurrentText();

    TextView getFloatNumTotalText();

    LinearLayout getFloatToTopLayout();

    Button getErrorReloadButton();
}
