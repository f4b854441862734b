/*
 * Loads the 9.9 free shipping screen in two chained requests. Navigation entries come first, and
 * only after they succeed are the categories requested, each category becoming a goods page. Both
 * requests share one CompositeDisposable and one error handler. A jump url may arrive before or
 * after the categories; it is kept in a field and applied by whichever of handleJumpPage or
 * showCategories runs last.
 */
package com.quabelor.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quabelor.shoppingguide.model.EntryBean;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.network.BaseResponse;
import com.quabelor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.quabelor.shoppingguide.page.index.nine.IndexNineView;
import com.quabelor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.quabelor.shoppingguide.ui.fragment.GoodsListFragment;
import com.quabelor.shoppingguide.ui.widget.FloatBtnHelper;
import com.quabelor.shoppingguide.ui.widget.recycler.LabelAdapter;
import com.quabelor.shoppingguide.util.network.NetErrorUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 9.9包邮：导航入口和分类商品页
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Starts empty, so a jump made before the category reply matches nothing and stays pending.
     */
    private List<EntryBean> categories = new ArrayList<>();
    /**
     * Holds the pending jump target. It is cleared once a category with this url is selected.
     */
    private String jumpUrl;
    private final CompositeDisposable requests = new CompositeDisposable();

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * @param type 70002 首次加载(显示加载中)，70001 下拉刷新
     */
    public void loadData(final int type) {
        // Only a first load (70002) shows the full loading panel. A pull refresh (70001) relies on
        // the refresh layout's own indicator.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        requests.add(ApiClient.request(ApiClient.create().getEntryList(ApiClient.params(view.getHostActivity(), "nine/navs")),
                new Consumer<BaseResponse<List<EntryBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<EntryBean>> response) {
                        showNavigation(response.getData());
                        // The type is passed on, so the second request belongs to the same first
                        // load or refresh.
                        loadCategories(type);
                    }
                }, netError()));
    }

    private void loadCategories(final int type) {
        requests.add(ApiClient.request(ApiClient.create().getEntryList(ApiClient.params(view.getHostActivity(), "nine/cats")),
                new Consumer<BaseResponse<List<EntryBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<EntryBean>> response) {
                        // The loading panel and refresh spinner are cleared only when the second
                        // request succeeds, so the two requests act as one load.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        showCategories(response.getData());
                    }
                }, netError()));
    }

    /**
     * 页面销毁时取消未返回的请求
     */
    public void cancelRequests() {
        requests.clear();
    }

    private Consumer<Throwable> netError() {
        // The retry always uses a first load (70002), whatever the failed load's type was, so the
        // loading panel shows again.
        return NetErrorUtil.onNetError("IndexNinePresenter-loadData", view.getSwipeToLoadLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70002);
                    }
                });
    }

    private void showNavigation(final List<EntryBean> navigation) {
        List<String> names = new ArrayList<>();
        for (EntryBean entry : navigation) {
            names.add(entry.getName());
        }
        view.getRecyclerNavigation().setLayoutManager(
                new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A tap opens the topic goods list, with that entry's name as the title and its tag as the
        // filter.
        view.getRecyclerNavigation().setAdapter(new LabelAdapter(names, new LabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", navigation.get(position).getName());
                intent.putExtra("intent_tag", navigation.get(position).getTag());
                view.getHostActivity().startActivity(intent);
            }
        }));
    }

    private void showCategories(List<EntryBean> categories) {
        // Stored so that later jump requests search the current category list.
        this.categories = categories;
        FloatBtnHelper floatButtons = FloatBtnHelper.of(IndexNineNewFragment.getFloatBtnLayout(),
                IndexNineNewFragment.getFloatBtnNumLayout(), IndexNineNewFragment.getToTopLayout());
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(view.getChildFragmentManager());
        for (EntryBean category : categories) {
            // Category pages filter goods by "cat" with the category's id, and all of them share
            // one floating button helper.
            adapter.addPage(GoodsListFragment.newInstance("cat", category.getId(), floatButtons), category.getName());
        }
        view.getViewPager().setAdapter(adapter);
        view.getIndicatorTabLayout().setViewPager(view.getViewPager());
        // Applies any jump url that arrived before the categories did.
        showJumpPage();
    }

    public void refresh() {
        loadData(70001);
    }

    /**
     * 显示 url 对应的分类页，分类未加载时加载后再显示
     */
    public void handleJumpPage(String url) {
        jumpUrl = url;
        showJumpPage();
    }

    private void showJumpPage() {
        // Selects the page whose url equals the pending one. For example, with categories A, B and
        // C and B's url pending, page 1 becomes current and the target is cleared, so later
        // reloads do not jump again.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getUrl().equals(jumpUrl)) {
                view.getViewPager().setCurrentItem(i);
                jumpUrl = null;
            }
        }
    }
}
