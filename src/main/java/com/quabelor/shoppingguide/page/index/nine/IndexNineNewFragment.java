/*
 * Hosts a tabbed page whose tab strip, ViewPager and top navigation list sit under an AppBarLayout
 * inside a pull-to-refresh SwipeToLoadLayout, while IndexNinePresenter does the data loading and
 * reads the views back through the IndexNineView getters. createContentView inflates the root and
 * stores the swipe layout, coordinator and app bar in static fields, and initViews then uses them,
 * so it must run after. The presenter and several views are static, so every instance shares them,
 * and they stay set until onDestroyView clears them. Refresh is switched on only while the app bar
 * is fully expanded, and loading starts once the page is both prepared and visible.
 */
package com.quabelor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.ui.widget.HackyViewPager;
import com.quabelor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quabelor.shoppingguide.util.common.DeviceUtil;
import com.quabelor.shoppingguide.util.common.LogUtil;
import com.quabelor.shoppingguide.util.network.NetSettingNavigator;
import com.quabelor.shoppingguide.util.statistics.PageStatistics;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment
        extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineView
{

    /**
     * Static, so onNewIntent, tryLoadData and onRefresh all reach whichever presenter
     * initPresenter created last; onDestroyView sets it to null.
     */
    private static IndexNinePresenter presenter;

    private LinearLayout                                  topBaseLayout;
    public static  SwipeToLoadLayout mIndexNineSwipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static  AppBarLayout                                   appBarLayout;
    /**
     * Latest app bar offset: 0 when fully expanded, negative as it collapses; written by the
     * listener in initViews.
     */
    public static int verticalOffset = 0;
    private CustomTabLayout indicatorTabLayout;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView   recyclerNineNewNavigation;
    /**
     * URL taken from a push intent in onNewIntent and handed straight to the presenter;
     * pendingJump is set and cleared within that same call.
     */
    private String jumpPage             = "";
    private boolean pendingJump = false;

    /*浮动区域*/
    private static RelativeLayout           floatBtnRelativeLayout;
    private static LinearLayout          floatBtnNumLayout;
    private static LinearLayout             floatBtnToTopLayout;
    private static  TextView           floatNumCurrentText;
    private static  TextView           floatNumTotalText;

    /*加载数据框*/
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /*网络异常*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button     btnErrorReload;

    /*除返回键外均返回true*/
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * These float-button getters return the views initViews looks up; they are null before that
     * and after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnRelativeLayout;
    }

    public static LinearLayout getToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Stores param1 in the arguments under the key "tag"; nothing in this class reads it back.
     */
    public static IndexNineNewFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexNineNewFragment nineNewRefactorFragment = new IndexNineNewFragment();
        nineNewRefactorFragment.setArguments(args);
        return nineNewRefactorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the "INTENT_FROM_TYPE" string and the "intentBean" extra must be present; if either
        // is missing the intent is ignored after logging.
        String INTENT_FROM_TYPE = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + INTENT_FROM_TYPE);
        /*为空略过*/
        if (INTENT_FROM_TYPE == null || intentDataBean == null)
            return;
            // The bean's URL is remembered and, because pendingJump was just set, passed to
            // presenter.handleJumpPage at once, after which the flag is reset.
            jumpPage = intentDataBean.getUrl();
            pendingJump = true;
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
        if (pendingJump) {
            presenter.handleJumpPage(jumpPage);
            pendingJump = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void initViews() {

        // Inflating with attachToRoot false and then calling addView puts the tab layout inside
        // indicatorBase, so the findViewById below can locate the CustomTabLayout within it.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        indicatorTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        indicatorTabLayout.setTabTextSize(14, 14);
        indicatorTabLayout.setScrollOffset(5);

        // Pull-to-refresh starts disabled; the offset listener below turns it on only when the app
        // bar is fully expanded.
        mIndexNineSwipeToLoadLayout.setOnRefreshListener(this);
        mIndexNineSwipeToLoadLayout.setRefreshEnabled(false);

        // The float-button views are not ButterKnife fields, so they are looked up by hand and
        // kept in statics for the static getters.
        floatBtnRelativeLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrentText = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexNineNewFragment.verticalOffset = verticalOffset;
                // Example: offset 0 (expanded) enables refresh, while offset -120 (partly
                // collapsed) disables it, so a refresh can start only from the expanded state.
                if (verticalOffset >= 0) {
                    mIndexNineSwipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    mIndexNineSwipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be true before tryLoadData, whose guard also needs the page to be
        // visible.
        isPrepared = true;
        tryLoadData();
        setNetSettingClickListener();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    public void setNetSettingClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingNavigator.openNetSettings(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void tryLoadData() {
        // Loads only when the page is visible and its views are ready; the null adapter check
        // skips the load once the ViewPager has an adapter, so repeated visibility changes do not
        // reload. Exceptions are logged and dropped, which leaves the adapter null so a later call
        // can try again.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Top padding equal to the status bar height keeps the top area below the status bar.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);

        final int padding = DeviceUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, padding, 0, 0);


        // These three static views must be set here because initViews uses the swipe layout and
        // the app bar without a null check.
        mIndexNineSwipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);

        appBarLayout = rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page start is reported with an empty page name.
        PageStatistics.onPageStart(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
        }
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mIndexNineSwipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before unbinding; unbind then nulls the @Bind fields, and
        // the static views are cleared so the static fields no longer keep the destroyed view tree
        // reachable.
        super.onDestroyView();
        presenter.cancelRequests();
        ButterKnife.unbind(this);
        presenter = null;
        mIndexNineSwipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnRelativeLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatNumCurrentText = null;
        floatNumTotalText = null;
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh from the swipe layout is delegated to the presenter.
        presenter.refresh();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getIndicatorTabLayout() {
        return indicatorTabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onClick(View v) {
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
