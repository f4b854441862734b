/*
 * Shows the user's collected goods as a child page and hands data loading and list state to a
 * CollectPresenterImpl, which reaches the screen through the CollectView getters.
 * createContentView inflates the layout and pads its top by the status bar height, onCreateView
 * binds the view fields, and initViews wires the listeners and starts the first load. The
 * presenter reloads each time the page becomes visible and on every pull-to-refresh. The first
 * visible pass also sends a logged-out user to the login screen, once. onDestroyView cancels the
 * presenter's requests and clears the bound fields.
 */
package com.quabelor.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.favorite.CollectView;
import com.quabelor.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.quabelor.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.quabelor.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.util.common.DeviceUtil;
import com.quabelor.shoppingguide.util.common.LogUtil;
import com.quabelor.shoppingguide.util.common.LoginChecker;
import com.quabelor.shoppingguide.util.network.NetSettingNavigator;
import com.quabelor.shoppingguide.util.statistics.PageStatistics;

import io.reactivex.disposables.CompositeDisposable;

/**
 * As a CollectView it hands views to the presenter. As an OnRefreshListener it receives the swipe
 * layout's pulls, and as an OnClickListener it serves the login button and the network-setting
 * text.
 */
public class IndexCollectFragment extends BaseChildFragment implements CollectView,
        OnRefreshListener, View.OnClickListener {
    /**
     * This is created anew in createContentView each time the layout is inflated, so it is null
     * until then.
     */
    protected CompositeDisposable compositeDisposable;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * This starts as a placeholder, but initViews overwrites it with an empty string before
     * setting the title view, so the title shows blank.
     */
    private String title = "Title";
    /**
     * Only initPresenter assigns this field. initViews, onVisible, onRefresh and onDestroyView all
     * dereference it, so initPresenter must run first or those calls throw NullPointerException.
     */
    private CollectPresenter presenter;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    /**
     * This is the latch for checkLogin. It is set true on the first check whether or not the user
     * is logged in, so this path opens the login screen at most once per fragment instance.
     */
    private boolean loginChecked = false;

    /**
     * Example: a logged-out user opens the tab, so the login activity launches and the latch
     * closes. If they return to the tab still logged out, it does not relaunch; only the login
     * button handled in onClick can open it again.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * The tag goes into the arguments bundle, which Android keeps when it re-creates the fragment,
     * unlike a constructor argument.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * This method reads bound fields, so it needs ButterKnife.bind to have run. isPrepared is half
     * of the condition tryLoadData checks. Only the login button and the network-setting text get
     * click listeners, which matches the two ids onClick handles. presenter.init is called before
     * the first load, which uses code 70002.
     */
    @Override
    protected void initViews() {
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        presenter.init();
        presenter.loadData(70002);
        tryLoadData();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }


    @Override
    protected void tryLoadData() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }
    private LinearLayout topBaseLayout;
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is stored in the base class's rootView and is not attached to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        compositeDisposable = new CompositeDisposable();
        //为顶部布局动态添加topPadding
        topBaseLayout = rootView.findViewById(R.id.index_collect_top_base);
        int topPadding = DeviceUtil.getStatusBarHeight();
        // setPadding replaces all four sides, so any left, right or bottom padding set in the
        // layout is lost. With a 72 px status bar, the top padding becomes 72 and the other three
        // become 0.
        topBaseLayout.setPadding(0, topPadding, 0, 0);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This guard keeps the presenter and the bound views untouched when visibility changes
        // before the layout exists. The reload, the login check and the page-start statistics run
        // on every visible transition, but only the login check is limited to once.
        if (isViewCreated) {
            //on visible
            presenter.loadData(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatistics.onPageStart(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            //on invisible
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before unbind nulls the view fields that the presenter reaches
        // through the getters.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
    }

    /**
     * A pull on the swipe layout reloads with the same code onVisible uses, 70001.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public Activity getActivityContext() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * Each CollectView getter returns its bound field as it is. It yields null before onCreateView
     * binds and after onDestroyView unbinds, so the presenter can only use these views between
     * those two points.
     */
    @Override
    public TextView getCollectAllRemindView() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getCollectManageView() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getCollectAllBracket1View() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getCollectAllNumView() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getCollectAllBracket2View() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public void onClick(View view) {
        // Only the ids registered in initViews reach this method, and any other id falls through
        // the switch with no effect. The login button opens the login screen every time,
        // regardless of the loginChecked latch.
        switch (view.getId()) {
            case R.id.btn_to_login:
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            case R.id.tv_net_error_go_net_setting:
                NetSettingNavigator.openNetSettings(getActivity());
                break;
        }
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindView() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1View() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumView() {
        return tv_collect_invalid_num;
    }

    @Override
    public CheckBox getCollectAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getInvalidBracket2View() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public void onResume() {
        // This only logs. Reloading on return to the page happens in onVisible instead.
        super.onResume();
        if (isViewCreated) {

        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }
}
