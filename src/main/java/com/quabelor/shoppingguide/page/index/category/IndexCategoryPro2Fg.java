/*
 * Builds a category page with a search bar showing a hot keyword, a vertical tab list and a
 * vertical pager of category pages. createContentView inflates the layout, stores the tab layout,
 * pager and activity in static fields, marks the view prepared and calls tryLoadData. Once the
 * page is both visible and prepared, that shows the hot keyword and, if the pager has no adapter
 * yet, runs loadCategoryData. loadCategoryData installs an empty adapter and requests the category
 * list; a response fills both the tabs and the pager, and a failure shows a retry panel.
 * onDestroyView cancels pending requests and clears the static fields.
 */
package com.quabelor.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.quabelor.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.quabelor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.quabelor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.quabelor.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.quabelor.shoppingguide.page.index.category.widget.verticaltablayout.TabView;
import com.quabelor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.quabelor.shoppingguide.page.index.home.presenter.IndexHomeData;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.util.common.DeviceUtil;
import com.quabelor.shoppingguide.util.common.LogUtil;
import com.quabelor.shoppingguide.util.intent.IntentUtil;
import com.quabelor.shoppingguide.util.network.NetSettingNavigator;
import com.quabelor.shoppingguide.util.statistics.PageStatistics;
import com.quabelor.shoppingguide.util.statistics.event.tracker.StatEventBuilder;
import com.quabelor.shoppingguide.util.statistics.event.tracker.StatEventUtil;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 首页分类
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    /*标题栏*/
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /*加载中*/
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /*内容布局*/
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    /*断网点击重新加载*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /*前往系统网络设置*/
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /*点击重新加载*/
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /*基础相关*/
    LinearLayout topBase;
    /**
     * These are static so that the static bindCategoryTabs and refreshLevel2Adapter can reach
     * them; they point at the most recently created view and are set to null in onDestroyView.
     */
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    /*分配标记为1的热搜词*/
    Goods_Search_Hot_New hotSearchKeyword;
    /*分类相关*/
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    /*未返回的请求，视图销毁时取消*/
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event argument is
     * not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean isNotBack = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isNotBack = false;
        } else {
            isNotBack = true;
        }
        return isNotBack;
    }

    /**
     * @return 创建新的实例
     */
    public static IndexCategoryPro2Fg newInstance() {
        // The empty bundle means getArguments returns a bundle rather than null for this fragment.
        final Bundle bundle = new Bundle();
        final IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        //1.基础相关
        topBase = rootView.findViewById(R.id.index_category_top_base);
        // Padding the top bar by the status bar height moves its content below the system status
        // bar.
        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        //2.分类
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        // isPrepared is set only after the widgets and activity are stored, so tryLoadData cannot
        // pass its check before they exist.
        isPrepared = true;
        tryLoadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //页面统计
        PageStatistics.onPageStart(getContext(),"超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
        }
    }


    @Override
    protected void tryLoadData() {
        // Both flags are needed: a fragment prepared but not yet shown waits, and one shown before
        // its view exists waits until createContentView calls this again.
        if (isVisibleToUser && isPrepared) {
            //显示热搜词
            showHotSearchKeyword();
            //加载分类数据
            try {
                // The category request starts only while the pager has no adapter.
                // loadCategoryData sets the adapter before the response arrives, so later calls
                // only refresh the hot keyword. The retry button and onRefresh call loadCategoryData
                // directly and skip this check.
                if (viewPager.getAdapter() == null) {
                    loadCategoryData();
                }
            } catch (Exception e) {
                // An exception thrown while the request is being set up is only logged, so the
                // loading panel that loadCategoryData already made visible stays on screen.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    protected void initViews() {
        // A tap on the search bar first tracks a click event and then opens the search page.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.事件统计
                StatEventBuilder statBuilder = new StatEventBuilder();
                statBuilder.setEventType("click");
                statBuilder.setEventName("超级分类搜索");
                statBuilder.setEventSection("超级分类");
                statBuilder.setEventMode("normal");
                StatEventUtil.trackEvent(activity.getApplicationContext(), statBuilder.getEventType(), statBuilder.getEventName(), statBuilder.getEventSection(), statBuilder.getEventMode(), statBuilder.getEventExtra());

                //2.跳转
                String currentKeyword = StatEventUtil.recordEvent(false, statBuilder.getEventSection(), statBuilder.getEventName());
                // hotSearchKeyword is null until showHotSearchKeyword has run; after that it is
                // either the chosen hot keyword or a fresh empty object.
                IntentUtil.startSearch(activity, "intent_search_from_normal_start", currentKeyword, hotSearchKeyword);
            }
        });

        // Both listener methods dereference tabLayout, viewPager and tvNetErrorGoNetSetting, so
        // createContentView and view binding must come before initViews.
        bindTabListeners();
        bindNetSettingListener();

    }


    @Override
    public void onFirstVisible() {

    }


    /**
     * 前往系统网络设置
     */
    public void bindNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingNavigator.openNetSettings(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * @desc 绑定分类
     */
    public static void bindCategoryTabs(List<CategoryLevel1> tabsList) {
        // The loop stops at the first category with a non-empty image. tabsList must not be null,
        // because the for-each loop and the adapter read it directly.
        boolean hasImg = false;
        for (CategoryLevel1 categoryLevel1 : tabsList) {
            if (!TextUtils.isEmpty(categoryLevel1.getImage())) {
                hasImg = true;
                break;
            }
        }

        // Both children have width 0, so the weights share out the row. If they share a 1080 px
        // row alone, the tabs get 324 px when any category has an image and 270 px when none has
        // one.
        if (hasImg) {
            //1.TabLayout
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));

            //2.ViewPager
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            //1.TabLayout
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));

            //2.ViewPager
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }

        //2.适配器
        tabLayout.setTabHeight(DeviceUtil.dp2px(45.0));
        // A new adapter is built on each call, so the tabs from a previous load are replaced
        // rather than added to.
        CategoryTabAdapter categoryAdapter = new CategoryTabAdapter(activity, tabsList);
        tabLayout.setTabAdapter(categoryAdapter);
    }

    /**
     * @desc 显示搜索框热搜词
     */
    private void showHotSearchKeyword() {
        if (tvSearch != null) {
            // IndexHomeData.hotSearchList must be non-null, because size() is called on it
            // straight away.
            List<Goods_Search_Hot_New> hotList = IndexHomeData.hotSearchList;
            LogUtil.info("IndexCategoryPro2Fg-hotSearchList-->" + hotList.size());
            // Starting from a fresh object keeps the getName call below valid when no entry has
            // assign 1. The last match wins: for the list A(assign 1), B(0), C(1), C is shown.
            hotSearchKeyword = new Goods_Search_Hot_New();
            //查找分配标记为1的热词，取最后一个
            for (Goods_Search_Hot_New keyword : hotList) {
                if (keyword.getAssign() == 1) {
                    hotSearchKeyword = keyword;
                }
            }
            String showKeyword = hotSearchKeyword.getName();
            //显示热词，非空判断
            if (!TextUtils.isEmpty(showKeyword)) {
                tvSearch.setText(showKeyword);
            } else {
                // Falls back to the fixed text when the chosen keyword has a null or empty name.
                tvSearch.setText("搜索");
            }
        }
    }


    /**
     * @desc 绑定标签监听
     */
    private void bindTabListeners() {
        //绑定一级分类点击监听，切换到对应页面
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Tab taps move the pager, and onPageSelected below moves the tab selection, so
                // the two stay on the same index whichever one the user touches.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
                //什么都不做
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);//同步选中对应标签
            }
        });
    }


    /**
     * @desc 加载左侧大分类的层级绑定
     */
    private void loadCategoryData() {
        //1.加载中布局和内容布局状态
        linearLoading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content area's space in the layout while loading.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        //2.初始化适配器
        List<CategoryLevel1> adapterDataList = new ArrayList<>();
        // Each call builds a new adapter with an empty list and installs it at once. This also
        // makes viewPager.getAdapter() non-null, which stops tryLoadData from starting a second
        // request.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), adapterDataList, viewPager, "超级分类");
        viewPager.setAdapter(adapter);

        //3.ViewPager参数细节设置
        viewPager.setPageMargin(DeviceUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        //4.重新加载布局隐藏,并请求接口
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> uriParam = new HashMap<>();
        uriParam.put("r", "list/cates");
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views. Adding it to requests lets onDestroyView cancel it before it finishes.
        requests.add(ApiClient.create(ApiClient.BASE_URL).getCategoryList(ParamsUtil.buildParams(uriParam, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                               @Override
                               public void accept(ResponseCategoryProNew rcpn) {
                                   LogUtil.info("IndexCategoryProFragment--call---->" + rcpn.getStatus());
                                   if (rcpn != null) {
                                       List<CategoryLevel1> list = new ArrayList<>();
                                       List<CategoryLevel1> data = rcpn.getData();
                                       //隐藏加载中
                                       linearLoading.setVisibility(View.GONE);
                                       linearCategoryBase.setVisibility(View.VISIBLE);
                                       //绑定分类-内容
                                       bindCategoryTabs(data);
                                       refreshLevel2Adapter(data);
                                   } else {
                                       showNetError();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   //刷新失败
                                   showNetError();
                                   LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                                   LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                                   throwable.printStackTrace();
                               }
                           }
                ));
    }

    /**
     * @desc 断网
     */
    private void showNetError() {
        // Skips the panel when the bound fields have already been cleared by unbind. The retry
        // listener is set again on each failure; it replaces the old one rather than stacking.
        if (linearErrorReload != null) {
            //显示断网
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            //点击重新加载
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategoryData();
                }
            });
        }
    }

    /**
     * @desc 刷新二级分类适配器
     */
    public static void refreshLevel2Adapter(List<CategoryLevel1> list) {
        // Nothing happens before the first load or after onDestroyView, because adapter is null
        // then.
        if (adapter != null) {
            adapter.refreshData(list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending request but, unlike dispose(), leaves the container usable,
        // so a recreated view of this fragment can still add new requests.
        requests.clear();
        ButterKnife.unbind(this);
        // With viewPager set to null, a recreated view stores a new pager with no adapter, so
        // tryLoadData loads the categories again.
        activity = null;
        adapter = null;
        tabLayout = null;
        viewPager = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads unconditionally, replacing the pager adapter with a new empty
        // one until the response arrives.
        loadCategoryData();
    }

}
