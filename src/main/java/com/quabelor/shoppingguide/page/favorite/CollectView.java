/*
 * Gives the favorites presenter direct access to the page's widgets. These are the goods list, the
 * manage toggle and delete bar, the select-all and expired checkboxes with their count labels, and
 * the loading, error-retry, swipe-refresh and not-logged-in layouts. The presenter sets their
 * visibility, text and listeners itself.
 */
package com.quabelor.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏显示View
 */
public interface CollectView {

    /**
     * The Activity serves as context for the list's layout manager, login checks and request
     * parameters.
     */
    Activity getActivityContext();

    TextView getCollectAllRemindView();

    TextView getCollectManageView();

    LinearLayout getInvalidBaseLayout();

    RecyclerView getGoodsListView();

    TextView getCollectAllBracket1View();

    TextView getCollectAllNumView();

    TextView getCollectAllBracket2View();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getLoadingLayout();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageView();

    LinearLayout getNotLoginLayout();

    LinearLayout getCollectManageLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindView();

    TextView getInvalidBracket1View();

    TextView getInvalidNumView();

    CheckBox getCollectAllCheckBox();

    TextView getInvalidBracket2View();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();
}
