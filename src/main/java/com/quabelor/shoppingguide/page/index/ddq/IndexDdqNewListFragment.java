/*
 * Shows one rush-buy round's goods as a vertical list with pull-to-refresh, loading, error and
 * empty views, driven by a DdqNewListPresenter that reads them through IndexDdqListView.
 * createContentView reads the round bean and page index from the arguments. initViews sets up the
 * list and calls tryLoadData, which loads goods on the first visible pass and otherwise updates
 * the floating-button position. The floating-button, coordinator and app bar views come from
 * IndexDdqNewFragment's static fields. A touch listener expands the parent's app bar on a downward
 * drag while it is collapsed.
 */
package com.quabelor.shoppingguide.page.index.ddq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.model.RushBuyRoundBean;
import com.quabelor.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.quabelor.shoppingguide.page.index.ddq.presenter.DdqNewListPresenter;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.quabelor.shoppingguide.util.common.LogUtil;
import com.quabelor.shoppingguide.util.network.NetSettingNavigator;
import com.quabelor.shoppingguide.util.statistics.PageStatistics;
import com.quabelor.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 限时抢购页
 */
public class IndexDdqNewListFragment extends BaseChildFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {

    /**
     * Shared flag: 1 between onResume and onPause of any instance, 0 otherwise. Several instances
     * write the same field.
     */
    public static int pageVisible = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Raw screen coordinates of the previous touch event, used to compute each move's delta.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    private String roundShow;
    private int pageIndex;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private LinearLayoutManager layoutManager;
    private DdqListPresenter presenter;
    /**
     * Not read or written anywhere in this class.
     */
    private int savedIndex = 0;

    /**
     * The page index is stored with putSerializable as a boxed Integer. createContentView reads it
     * back with getInt, which accepts that Integer.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields after the base class has built the view, so they are
        // available to initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void tryLoadData() {
        if (isVisibleToUser && isPrepared) {
            // Position 1 is shown first on every visible pass. The real last visible position
            // replaces it once the list has an adapter.
            presenter.showFloatBtnPosition(1);
            // A list without an adapter counts as not yet loaded. Goods are initialised and
            // fetched only if the host activity is attached.
            if (recyclerGoodsList.getAdapter() == null) {
                if (hostActivity != null) {
                    presenter.initGoodsList();
                    presenter.loadGoodsList(70004);
                }

            } else {
                // On later visible passes nothing is reloaded; the floating button only reflects
                // the last visible row.
                presenter.showFloatBtnPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DdqNewListPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTitle() {
        // Title and subtitle are not supplied by this page and are always null.
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Delegates to the parent's static field. This returns null before the parent has inflated
        // or after its view is destroyed.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Replaces the default bean with the argument bean. A missing "page_obj" would make the
        // next line throw.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        //初始化列表
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // Adds a vertical spacing decoration of 15 between rows.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_VERTICAL_LIST,
                15));
        isPrepared = true;
        // The first load can start here, before the refresh and touch listeners are attached
        // below.
        tryLoadData();
        mSwipeToLoadLayout.setOnRefreshListener(IndexDdqNewListFragment.this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingNavigator.openNetSettings(getActivity());
            }
        });
        // Watches drags on the swipe layout so a downward pull first expands the parent's
        // collapsed app bar instead of triggering a refresh.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取当前位置
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 计算位移
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;

                        lastTouchX = x;
                        lastTouchY = y;

                        if (offsetY > 0) {//下拉
                            // A negative scrollOffset means the parent bar is partly or fully
                            // collapsed. The bar is expanded with animation and refresh is
                            // disabled for this drag; once the offset is back to 0, refresh is
                            // enabled again.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.info("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so scrolling and pull-to-refresh
                // still receive it.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();


        if (isViewCreated) {
            // Reloads round data from the arguments if the bean was lost. roundBean is initialised
            // non-null and only reassigned from the arguments.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatistics.onPageStart(getContext(), "" + roundShow);
            // Reports the page with a one-based index, so pageIndex 0 is reported as "1".
            PageStatistics.onPageStart(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops outstanding requests before unbinding, so responses do not arrive after the views
        // are cleared.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        presenter.loadGoodsList(70001);
    }


    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }
}
