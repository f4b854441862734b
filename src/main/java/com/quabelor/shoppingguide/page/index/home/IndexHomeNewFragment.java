/*
 * Drives the shopping guide home screen: a search bar, sign-in and message entries, a tab strip
 * over a view pager, sticky strips, a category grid that opens over the pager, floating buttons
 * and a network error page. createContentView inflates the layout and stores most views in static
 * fields, initPresenter creates the static IndexHomeData, and onCreateView binds the annotated
 * fields. initViews needs all three done, since it wires the listeners and asks the presenter to
 * load. The presenter reads views back through the IndexHomeView getters. Views and presenter are
 * static, so other classes reach whichever instance last assigned them, and onDestroyView nulls
 * them all.
 */
package com.quabelor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.home.presenter.IndexHomeData;
import com.quabelor.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabelor.shoppingguide.page.personal.msg.MessageActivity;
import com.quabelor.shoppingguide.page.point.SignInActivity;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.ui.widget.HackyViewPager;
import com.quabelor.shoppingguide.ui.widget.MyGridView;
import com.quabelor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quabelor.shoppingguide.util.common.DeviceUtil;
import com.quabelor.shoppingguide.util.common.LogUtil;
import com.quabelor.shoppingguide.util.common.LoginChecker;
import com.quabelor.shoppingguide.util.network.NetSettingNavigator;
import com.quabelor.shoppingguide.util.statistics.PageStatistics;
import com.quabelor.shoppingguide.util.statistics.event.tracker.StatEventBuilder;
import com.quabelor.shoppingguide.util.statistics.event.tracker.StatEventUtil;
import com.quabelor.shoppingguide.manager.sign.SignManager;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Reset to false by onDestroyView; nothing in this class sets it to true.
     */
    public static boolean isLoaded = false;// 是否已经加载过了
    /**
     * Follows the last argument passed to setCategoryPopOpen, even when a close call finds the pop
     * already hidden.
     */
    public static boolean isCategoryOpen = false;// 分类pop是否打开
    /**
     * Static so the static helpers, onNewIntent and other classes share it. It is assigned in
     * createContentView and nulled in onDestroyView.
     */
    public static HackyViewPager viewPager;

    /*首页搜索框*/
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    /*签到 */
    private static Animation categoryAnimation;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    /* 占位 */
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    /*消息*/
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    /*所有背景*/
    private LinearLayout topBase;
    /**
     * Assigned in createContentView and exposed through the static getters. backgroundNor1 always
     * changes together with pickFixationBase3, and backgroundNor2 with pickFixationBase4.
     */
    public static View backgroundBanner;// 顶部banner背景效果
    public static View backgroundNor;// 普通背景效果
    public static View backgroundNor1, backgroundNor2;// 普通背景效果
    /* 攻略 */
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;// 攻略按钮
    /**
     * Strips 1 and 2 are only handed out through getters. Strips 3 and 4 are shown and hidden by
     * applyFirstFixationAlpha and applySecondFixationAlpha.
     */
    public static LinearLayout pickFixationBase1; // 吸附条 占位
    public static LinearLayout pickFixationBase2; // 吸附条 占位
    public static LinearLayout pickFixationBase3; // 吸附条，切换页面时显示
    public static LinearLayout pickFixationBase4; // 吸附条，分类pop打开时显示
    private static LinearLayout categoryPopBase;// 分类pop外层base
    private static MyGridView categoryGrid;// 分类pop中内容 gridView
    /**
     * Read by the category button listener in initViews. It becomes 1 on open, and 0 on close only
     * when the pop was on screen.
     */
    private static int categoryPopStatus;//分类pop的打开状态 1 打开，0 关闭
    private static View categoryPopClose;// 分类pop关闭页面部分
    private static LinearLayout categoryPickRemind;// 分类选中后提醒
    private static ImageView categoryPickPic;// 选择分类按钮
    private static LinearLayout floatToTopBase;// 浮球回到顶部 按钮
    private static TextView floatNumCurrent;// 浮球两个数字
    private static TextView floatNumTotal;// 浮球两个数字
    private static LinearLayout floatNumBase;// 浮球两个数字外层容器
    private static RelativeLayout floatBtnBase;// 总容器，浮球 和 回到头部按钮
    private static View lineSnapTop;// 分割线 吸附条上线
    private static View lineSnapBottom;// 分割线 吸附条下线
    private static LinearLayout strategyBase;// 攻略的外层
    /**
     * Told true from onVisible and false from onInvisible, and only when it is non-null.
     */
    private VisibilityListener visibilityListener;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base; // 吸附条
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;// 打开分类
    /**
     * Package-private static. It is hidden when the category pop opens and shown again when a
     * visible pop closes.
     */
    static LinearLayout dragFloatView;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    private CustomTabLayout tabLayout;
    /*浮窗*/
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    /*网络错误页*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Static so refreshData and the static pop code can reach it. It exists only between
     * initPresenter and onDestroyView, and every static caller needs it within that span.
     */
    private static IndexHomeData presenter;

    // 切换主页分类pop 中的页面
    private void showPage(int item) {
        // The pop is closed first so the pager is uncovered before it animates. item is a grid
        // position, or 0 from the sticky strip.
        setCategoryPopOpen(false);
        viewPager.setCurrentItem(item, true);
    }

    /**
     * Returns false only for a back press while the category pop is not shown, so the caller can
     * handle that press. A back press with the pop shown closes it and returns true, and any other
     * key code also returns true. categoryPopBase must already be assigned.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean hasHandled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopOpen(false);
            } else {
                hasHandled = false;
            }
        }
        return hasHandled;
    }

    private void initCategoryPopup() {
        // The category data is set up again on every open, because the category button calls this
        // before each setCategoryPopOpen(true).
        presenter.initCategoryData();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index, so grid order must match
                // page order. The float buttons are hidden after the switch.
                showPage(position);
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }

    // 首页搜索按钮
    private void onSearchClick() {
        setCategoryPopOpen(false);
        presenter.openSearch();
    }

    /*消息点击*/
    private void onMessageClick() {
        setCategoryPopOpen(false);//关闭分类pop
        // 统计
        StatEventBuilder eventBuilder = new StatEventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setEventName("");
        eventBuilder.setEventSection("");
        eventBuilder.setEventMode("normal");
        StatEventUtil.trackEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(),
                eventBuilder.getEventName(), eventBuilder.getEventSection(), eventBuilder.getEventMode(),
                eventBuilder.getEventExtra());
        StatEventUtil.recordEvent(false, eventBuilder.getEventSection(), eventBuilder.getEventName());
        // 执行逻辑
        if (LoginChecker.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            hostActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            hostActivity.startActivity(intent);
        }
    }

    /*签到按钮*/
    private void onSignClick() {
        setCategoryPopOpen(false);//关闭分类pop
        // 统计
        StatEventBuilder eventBuilder = new StatEventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setEventName("");
        eventBuilder.setEventSection("");
        eventBuilder.setEventMode("normal");
        StatEventUtil.trackEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(),
                eventBuilder.getEventName(), eventBuilder.getEventSection(), eventBuilder.getEventMode(),
                eventBuilder.getEventExtra());
        StatEventUtil.recordEvent(false, eventBuilder.getEventSection(), eventBuilder.getEventName());
        // 执行逻辑
        if (LoginChecker.isLoggedIn(getContext())) {// 已登录，打开签到页面
            Intent intent = new Intent(getContext(), SignInActivity.class);
            hostActivity.startActivity(intent);
        } else {// 未登录，打开登录页面
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            hostActivity.startActivity(intent);
        }
    }

    /**
     * These static accessors give other classes the shared views. Each returns null before
     * createContentView runs and after onDestroyView.
     */
    public static View getBackgroundBanner() {
        return backgroundBanner;
    }

    public static View getBackgroundNor() {
        return backgroundNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBaseView() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Static reload entry point that delegates to the presenter, so it needs initPresenter to have
     * run.
     */
    public static void refreshData() {
        presenter.loadData();
    }

    /**
     * 获取实例
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag is stored under "tag" in the arguments; nothing in this class reads it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*修改切换页面时吸附条的透明度*/
    private static void applyFirstFixationAlpha(float alpha) {
        // An exception, such as from a view that is still null, is caught and ignored, and the
        // call then does nothing more.
        try {
            // Visibility changes only at exactly 1.0 or 0.0. Any other value, say 0.5, keeps the
            // current visibility and just sets both alphas to 0.5, so a strip that is GONE stays
            // unseen.
            if (alpha == 1.0f) {
                backgroundNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                backgroundNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            backgroundNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /*修改分类pop打开时吸附条的透明度*/
    private static void applySecondFixationAlpha(float alpha) {
        // Same rules as applyFirstFixationAlpha, applied to the strip and background shown while
        // the category pop is open.
        try {
            if (alpha == 1.0f) {
                backgroundNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                backgroundNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            backgroundNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * 修改 分类pop 状态
     * 同时修改附属其他信息
     */
    private static void setCategoryPopOpen(boolean categoryPopOpen) {
        // The flag is set before any view work, so it follows the argument even when the close
        // branch finds nothing to do.
        IndexHomeNewFragment.isCategoryOpen = categoryPopOpen;
        if (categoryPopOpen) {//打开
            applySecondFixationAlpha(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // The show animation runs on the grid after its base is already visible.
            categoryAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopStatus = 1;
            // The floating buttons and the drag float are hidden so they do not sit above the open
            // pop.
            floatBtnBase.setVisibility(View.GONE);
            // 隐藏拖动浮窗
            dragFloatView.setVisibility(View.GONE);
        } else {//关闭
            // The button icon is reset on every close call, even when the pop is not on screen.
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // The closing work runs only while the pop is visible. Repeated close calls from
            // search, sign-in, message or page switches then change nothing beyond the icon.
            if (categoryPopBase.isShown()) {
                applySecondFixationAlpha(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The base is hidden only when the dismiss animation ends, so the grid stays
                // visible while it animates out.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Status returns to 0 at once, before the dismiss animation ends, so the category
                // button can reopen the pop during it.
                categoryPopStatus = 0;
            }
        }
    }

    /**
     * From here the overridden getters serve IndexHomeView, letting the presenter reach views
     * without holding its own references.
     */
    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBtnView() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view first; binding follows so the annotated fields are set
        // when this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when both the INTENT_FROM_TYPE and intentBean extras are present. Type 6
        // closes the pop and opens the bean's URL, type 13 jumps to page 0, and every other type
        // is ignored.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra(
                "intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int type = intentBean.getType();
            if (type == 6) {
                String url = intentBean.getUrl();
                setCategoryPopOpen(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                viewPager.setCurrentItem(0, false);
                // Page 0 is selected without animation first, so the forwarded intent reaches the
                // page the user will see.
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    // 页面初始化
    @Override
    protected void initViews() {
        // 吸顶栏目
        frame_index_home_tab_base.addView(
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The tab layout is looked up inside the frame after the inflated layout is added, because
        // it is not one of the bound fields.
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14, 14);
        // 设置栏目的滚动偏移
        int offsetLength = -DeviceUtil.dp2px(28);
        tabLayout.setScrollOffset(offsetLength);
        // These presenter calls start loading the page data, message state, search hint and float
        // view, so initPresenter must have run.
        presenter.loadData();
        presenter.loadMessageState();
        presenter.loadSearchRecommend();
        presenter.loadFloatView();
        // 绑定 搜索框，签到 和消息 框的点击事件
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // 选择分类 按钮，做预处理
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Status starts at 0 so the first press of the category button opens the pop.
        categoryPopStatus = 0;
        //分类pop·关闭按钮点击事件
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        // 分类pop外层 点击事件
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        // 分类按钮的点击事件
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 closes the pop and also makes the pager unfocusable; any other status
                // does nothing.
                if (categoryPopStatus == 0) {// 未打开
                    // 点击 选择分类 tab，预处理 分类pop
                    initCategoryPopup();
                    setCategoryPopOpen(true);
                } else if (categoryPopStatus == 1) {// 已显示pop
                    setCategoryPopOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        //viewpager页面滑动事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets color_white text and hides strip 3 with its background. Every other
                // page gets color_white_70 and shows them again.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(
                            getActivity().getResources()
                                    .getColor(R.color.color_white));
                    applyFirstFixationAlpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(
                            getActivity().getResources()
                                    .getColor(R.color.color_white_70));
                    applyFirstFixationAlpha(1.0f);
                }
            }
        });
        // 吸附条的点击事件，回到第一页
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab strip is scrolled back to its start before page 0 is shown.
                tabLayout.scrollTo(0, 0);
                showPage(0);
            }
        });
        // 签到框，加载gif动图
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        // 网络错误页
        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        // Stored statically, so a second instance replaces the presenter that the first one uses.
        presenter = new IndexHomeData(this);
    }

    //网络错误页点击设置
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSettings(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignRelativeBase() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every static view field is assigned here, so initViews, the static getters and the
        // static helpers depend on this having run.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        /*所有背景*/
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        int statusHeight = DeviceUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        topBase.setPadding(0, statusHeight, 0, 0);
        backgroundBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        backgroundNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        backgroundNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        backgroundNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        // 吸附条
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both calls pass exactly 0, so strips 3 and 4 and their backgrounds start GONE.
        applyFirstFixationAlpha(0f);
        applySecondFixationAlpha(0f);
        // 分割线
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // 攻略
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        // 分类弹出区域
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        // 关闭分类pop
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        // 分类选中后提醒
        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = rootView.findViewById(R.id.img_index_home_category_pick_pic);
        // 浮球
        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = rootView.findViewById(R.id.relative_float_btn);

        dragFloatView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.onPageStart(getContext(), "");
        // Refresh and resume failures are logged, and the visibility listener is still told
        // afterwards.
        try {
            presenter.refreshOnVisible();
            presenter.resumeOnVisible();
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(true);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);

        // Any exception while pausing is ignored, so the rest of onInvisible is unaffected.
        try {
            presenter.pauseOnInvisible();
        } catch (Exception e) {
        }
        if (isVisibleToUser) {// 如果已经对用户可见
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled while the presenter is still set. unbind then clears the bound
        // fields, and each static view reference is nulled so no destroyed view stays held.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
        presenter = null;
        viewPager = null;
        backgroundBanner = backgroundNor = backgroundNor1 = backgroundNor2 = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        categoryPopBase = null;
        categoryGrid = null;
        categoryPopClose = null;
        categoryPickRemind = null;
        categoryPickPic = null;
        floatToTopBase = null;
        floatNumCurrent = null;
        floatNumTotal = null;
        floatNumBase = null;
        floatBtnBase = null;
        lineSnapTop = null;
        lineSnapBottom = null;
        strategyBase = null;
        dragFloatView = null;
        // Saves the sign-in id as "-1" and resets isLoaded, so the next view creation starts from
        // that state.
        SignManager.saveSignInId("-1");
        IndexHomeNewFragment.isLoaded = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * Callback told true from onVisible and false from onInvisible.
     */
    public interface VisibilityListener {
        public void onVisibilityChanged(boolean isVisible);
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in initViews arrive here; any other id falls to the
        // default case and is ignored.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base://首页搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:// 签到
                // 没登录先登录，已登录跳签到页
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:// 消息
                // 没登录先登录，已登录跳消息页
                onMessageClick();
                break;
            default:
                break;
        }
    }

    @Override
    public LinearLayout getDragFloatBase() {
        return dragFloatView;
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }


}
