/*
 * Hosts the rush-buy rounds screen. It inflates a layout with a tab bar, indicator, view pager and
 * loading and error views, and hands them to a DdqNewFragmentPresenter through the IndexDdqView
 * getters. The floating-button views, coordinator layout and app bar sit in static fields, so
 * child list fragments can reach them through the static getters. These fields are filled in
 * createContentView and nulled in onDestroyView. initViews records the app bar offset, marks the
 * fragment prepared and calls tryLoadData, which requests rounds only while the fragment is
 * visible and the pager has no adapter.
 */
package com.quabelor.shoppingguide.page.index.ddq;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.ddq.presenter.DdqNewFragmentPresenter;
import com.quabelor.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.ui.widget.HackyViewPager;
import com.quabelor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.quabelor.shoppingguide.util.common.LogUtil;
import com.quabelor.shoppingguide.util.network.NetSettingNavigator;
import com.quabelor.shoppingguide.util.statistics.PageStatistics;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    /**
     * Static so that IndexDdqNewListFragment can reach it without holding this fragment. Only one
     * instance's views can be held at a time.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded and negative while
     * collapsed. List fragments read it to decide whether a downward drag should expand the bar or
     * refresh.
     */
    public static int scrollOffset = 0;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private DdqPresenter presenter;


    /**
     * Returns false only for KEYCODE_BACK and true for every other key. The event argument is not
     * consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Factory that stores the tag under "tag" in the fragment arguments, so it survives recreation
     * by the fragment manager.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page start with an empty page name each time the fragment becomes visible.
        PageStatistics.onPageStart(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
        }
    }

    @Override
    protected void initViews() {
        // Keeps scrollOffset current on every app bar move. appBarLayout must already be set by
        // createContentView, or this call fails.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "go to network settings" link on the error view opens the system network
                // settings from the host activity.
                NetSettingNavigator.openNetSettings(getActivity());
            }
        });
        // isPrepared must be true before tryLoadData runs, or its guard would skip the first load.
        isPrepared = true;
        tryLoadData();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexDdqView and reads all views through the
        // interface getters.
        presenter = new DdqNewFragmentPresenter(this);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child fragment manager, so fragments the presenter places in the pager
        // belong to this fragment.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static views are looked up right after inflation. Child list fragments and initViews
        // depend on them being non-null.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void tryLoadData() {
        // Both flags must hold, so loading waits until the views exist and the page is shown.
        if (isVisibleToUser && isPrepared) {
            //加载数据的代码
            try {
                // A pager that already has an adapter counts as loaded, so rounds are requested
                // only while it has none.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadRounds();
                }
            } catch (Exception e) {
                // Failures during loading are logged and swallowed, so the fragment stays on
                // screen without data.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending presenter requests before the views go away, then unbinds the
        // ButterKnife fields.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
        // Clears the shared static views. After this, list fragments calling the static getters
        // receive null.
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }
}
