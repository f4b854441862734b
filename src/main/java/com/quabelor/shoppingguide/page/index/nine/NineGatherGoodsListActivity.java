/*
 * Shows a goods list in a RecyclerView with pull-to-refresh, a floating counter and to-top
 * control, and loading and network-error panels, while NineGatherPresenterImpl does the loading
 * and drives these views through the NineGatherView getters. The intent supplies a tag that
 * becomes pageTag and a title shown in the header. loadFirstPage prepares the list and loads it
 * once, a refresh loads again with a different code, and tapping the back area finishes the
 * activity.
 */
package com.quabelor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.quabelor.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.quabelor.shoppingguide.ui.activity.base.BaseActivity;
import com.quabelor.shoppingguide.util.network.NetSettingNavigator;
import com.quabelor.shoppingguide.util.statusbar.StatusBarUtil;

public class NineGatherGoodsListActivity
        extends BaseActivity
        implements OnRefreshListener, NineGatherView  {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.swipe_target)
    RecyclerView       recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout  mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout   linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView       tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView       tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout   linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout  linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView      tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button        btnErrorReload;

    /*加载框*/
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView     tvLoadingMessage;

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Placeholder until initViews replaces it with the "intent_title" extra, which may be null.
     */
    private String             title = "Title";

    private NineGatherPresenter presenter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    protected void initIntentParams() {
        // Prefixed with an underscore: an "intent_tag" of abc gives "_abc", and a missing extra
        // gives "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        // The activity is both the refresh listener and, through onClick, the click listener for
        // the back area.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        linearLeftBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);

        setNetSettingClickListener();

        StatusBarUtil.adaptTitleBar(this, ll_title_bar, true);

    }

    @Override
    public void createPresenter() {
        // The presenter gets this activity as its NineGatherView, so every getter below must
        // return a bound view by the time it loads.
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatNumTotalText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    /**
     * A user refresh passes 70001, while the first load in loadFirstPage passes 70002.
     */
    @Override
    public void onRefresh() {
        /*刷新数据*/
        presenter.loadGoodsList(70001);
    }

    @Override
    protected void loadFirstPage() {
        // The null adapter check keeps the first page from loading twice, and initGoodsList runs
        // before loadGoodsList so the presenter's list setup precedes the first request.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initGoodsList();
            presenter.loadGoodsList(70002);
        }
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    public void setNetSettingClickListener() {
        // Opens the device network settings from the error panel's link.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingNavigator.openNetSettings(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back area's id is handled, finishing the activity; clicks from any other view
        // fall through unhandled.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
