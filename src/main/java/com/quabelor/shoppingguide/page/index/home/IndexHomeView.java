/*
 * Exposes the home screen's widgets, host activity and fragment to the home page presenter. The
 * presenter calls these getters each time it needs a view instead of keeping its own references.
 */
package com.quabelor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabelor.shoppingguide.ui.widget.HackyViewPager;
import com.quabelor.shoppingguide.ui.widget.MyGridView;
import com.quabelor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页显示View
 */
public interface IndexHomeView {

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyBtnView();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    TextView getSearchRecommendView();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadBase();

    RelativeLayout getSignRelativeBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    LinearLayout getStrategyLayout();

    Activity getHostActivity();

    /**
     * Its child fragment manager holds the tab pages, so the pager adapter built from the tab list
     * belongs to this fragment.
     */
    Fragment getSupportFragment();

    LinearLayout getDragFloatBase();

    LinearLayout getFloatCloseBase();

    ImageView getFloatContentImage();
}
