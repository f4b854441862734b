/*
 * Drives the home screen. It loads the tab list and builds one goods page per tab in the pager,
 * puts the first hot search word in the search box, shows the unread message dot and sign-in
 * state, and shows the floating banner and guide button. Each loader sends its request through
 * ApiClient and adds the returned Disposable to one CompositeDisposable, so cancelRequests drops
 * every pending reply at once. The tab names and pager adapter are kept after loadData succeeds.
 * The category grid and the page visibility calls read that stored state.
 */
package com.quabelor.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.manager.sign.SignManager;
import com.quabelor.shoppingguide.model.EntryBean;
import com.quabelor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.network.BaseResponse;
import com.quabelor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.quabelor.shoppingguide.page.index.home.IndexHomeView;
import com.quabelor.shoppingguide.ui.fragment.GoodsListFragment;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.ui.widget.FloatBtnHelper;
import com.quabelor.shoppingguide.util.common.LogUtil;
import com.quabelor.shoppingguide.util.common.LoginChecker;
import com.quabelor.shoppingguide.util.intent.IntentUtil;
import com.quabelor.shoppingguide.util.statistics.event.tracker.StatEventUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 首页数据
 */
public class IndexHomeData {
    /*热搜词，超级分类页也读取*/
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;
    /**
     * Holds the tab names in pager order. It is cleared and refilled on each successful tab reply.
     */
    private final List<String> tabNames = new ArrayList<>();
    /**
     * Null until the first tab reply arrives. getPageFragment and the visibility calls read it.
     */
    private FragmentPagerAdapter adapter;
    /**
     * Starts as an empty keyword and is replaced by the first hot search word, so openSearch has a
     * keyword object even before the hot list loads.
     */
    private Goods_Search_Hot_New recommendKeyword = new Goods_Search_Hot_New();
    /**
     * Clearing this container disposes every request in it, and it still accepts new requests
     * afterwards, so later loads keep working.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public IndexHomeData(IndexHomeView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    /**
     * 首页标签，每个标签一页商品
     */
    public void loadData() {
        // Hides any error panel left from a failed attempt before retrying.
        view.getErrorReloadBase().setVisibility(View.GONE);
        requests.add(ApiClient.request(ApiClient.create().getEntryList(ApiClient.params(activity(), "home/tabs")),
                new Consumer<BaseResponse<List<EntryBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<EntryBean>> response) {
                        // Every tab page gets this same helper, so all pages drive one set of
                        // floating buttons taken from the host fragment.
                        FloatBtnHelper floatButtons = FloatBtnHelper.of(IndexHomeNewFragment.getFloatBtnBase(),
                                IndexHomeNewFragment.getFloatNumBase(), IndexHomeNewFragment.getFloatToTopBase());
                        // A fresh adapter is built on every successful load, so a reload rebuilds
                        // all pages instead of appending to them.
                        adapter = new FragmentPagerAdapter(view.getSupportFragment().getChildFragmentManager());
                        // The names are cleared before refilling so a reload does not duplicate
                        // them. For example, two tabs loaded twice still leave two names.
                        tabNames.clear();
                        for (EntryBean tab : response.getData()) {
                            // Each tab page filters goods by "tab" with that tab's id.
                            adapter.addPage(GoodsListFragment.newInstance("tab", tab.getId(), floatButtons), tab.getName());
                            tabNames.add(tab.getName());
                        }
                        view.getViewPager().setAdapter(adapter);
                        view.getTabLayout().setViewPager(view.getViewPager());
                        // Only a successful reply sets this static flag on the host fragment.
                        IndexHomeNewFragment.isLoaded = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexHomeData-loadData-->" + throwable);
                        // On failure the error panel is shown. Its reload button calls loadData
                        // again, which hides the panel first.
                        view.getErrorReloadBase().setVisibility(View.VISIBLE);
                        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                }));
    }

    /**
     * 分类pop：与首页标签相同
     */
    public void initCategoryData() {
        // Uses the names collected by loadData, so the grid lists the same entries as the tab
        // strip. Before the first tab reply the list has no items.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(activity(), R.layout.item_label, tabNames));
    }

    public void openSearch() {
        // Records the search tap under the home page and passes the returned route on to the
        // search page.
        String route = StatEventUtil.recordEvent(false, "首页", "首页搜索");
        IntentUtil.startSearch(activity(), "intent_search_from_normal_start", route, recommendKeyword);
    }

    /**
     * 热搜词，第一个为搜索框推荐词
     */
    public void loadSearchRecommend() {
        requests.add(ApiClient.request(ApiClient.create().getHotSearchList(ApiClient.params(activity(), "search/hot")),
                new Consumer<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // The shared static list is replaced, not merged, so other pages that read
                        // it see only the latest reply.
                        hotSearchList.clear();
                        hotSearchList.addAll(response.getData());
                        // An empty reply keeps the previous recommended keyword and search box
                        // text.
                        if (!hotSearchList.isEmpty()) {
                            recommendKeyword = hotSearchList.get(0);
                            view.getSearchRecommendView().setText(recommendKeyword.getName());
                        }
                    }
                }, logError("loadSearchRecommend")));
    }

    /**
     * 未读消息红点和签到状态
     */
    public void loadMessageState() {
        // When the user is logged out, no request is sent. The dot is hidden and the not-signed
        // state is shown at once.
        if (!LoginChecker.isLoggedIn(activity())) {
            view.getMsgPointView().setVisibility(View.GONE);
            showSignState(null);
            return;
        }
        String userId = LoginChecker.getUserId(activity());
        // Asks for entries with "read" set to "0". Any returned entry turns the dot on.
        requests.add(ApiClient.request(ApiClient.create().getEntryList(ApiClient.params(activity(), "user/msg", "user_id", userId, "read", "0")),
                new Consumer<BaseResponse<List<EntryBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<EntryBean>> response) {
                        view.getMsgPointView().setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, logError("loadMessageState")));
        // The sign request runs independently of the message request, so either one can finish
        // first or fail alone.
        requests.add(ApiClient.request(ApiClient.create().getEntryList(ApiClient.params(activity(), "user/sign", "user_id", userId)),
                new Consumer<BaseResponse<List<EntryBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<EntryBean>> response) {
                        // Only the first sign record is used. An empty list counts as not signed.
                        showSignState(response.getData().isEmpty() ? null : response.getData().get(0));
                    }
                }, logError("loadSignState")));
    }

    private void showSignState(EntryBean signRecord) {
        // Saves "-1" when there is no record, otherwise the record's id. It then shows exactly one
        // of the signed and not-signed panels.
        SignManager.saveSignInId(signRecord == null ? "-1" : signRecord.getId());
        view.getSignBase().setVisibility(signRecord == null ? View.GONE : View.VISIBLE);
        view.getNotSignBase().setVisibility(signRecord == null ? View.VISIBLE : View.GONE);
    }

    /**
     * 浮窗(tag float)和攻略(tag guide)
     */
    public void loadFloatView() {
        requests.add(ApiClient.request(ApiClient.create().getEntryList(ApiClient.params(activity(), "home/float")),
                new Consumer<BaseResponse<List<EntryBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<EntryBean>> response) {
                        // Each entry is routed by its tag, and entries with other tags are
                        // ignored. If several entries share a tag, the last one's listener
                        // replaces the earlier ones.
                        for (final EntryBean entry : response.getData()) {
                            View.OnClickListener open = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openUrl(entry.getUrl());
                                }
                            };
                            if ("float".equals(entry.getTag())) {
                                view.getDragFloatBase().setVisibility(View.VISIBLE);
                                view.getFloatContentImage().setOnClickListener(open);
                                view.getFloatCloseBase().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing only hides the panel. A later loadFloatView that
                                        // returns a float entry shows it again.
                                        view.getDragFloatBase().setVisibility(View.GONE);
                                    }
                                });
                            } else if ("guide".equals(entry.getTag())) {
                                view.getStrategyLayout().setVisibility(View.VISIBLE);
                                view.getStrategyBtnView().setOnClickListener(open);
                            }
                        }
                    }
                }, logError("loadFloatView")));
    }

    public void openUrl(String url) {
        IntentUtil.openUrl(activity(), url);
    }

    public BaseChildFragment getPageFragment(int position) {
        // Every page added in loadData is a GoodsListFragment, which extends BaseChildFragment, so
        // the cast holds for pages built there.
        return (BaseChildFragment) adapter.getItem(position);
    }

    public void refreshOnVisible() {
        // Only the message dot and sign state are reloaded when the page becomes visible again.
        // Tabs and banners stay as they are.
        loadMessageState();
    }

    public void resumeOnVisible() {
        // Forwards visibility to the current tab page so that its lazy load and float button
        // attach run. pauseOnInvisible sends the opposite hint.
        getPageFragment(view.getViewPager().getCurrentItem()).setUserVisibleHint(true);
    }

    public void pauseOnInvisible() {
        getPageFragment(view.getViewPager().getCurrentItem()).setUserVisibleHint(false);
    }

    /**
     * 页面销毁时取消未返回的请求
     */
    public void cancelRequests() {
        // Drops replies still pending, so their callbacks no longer touch the view.
        requests.clear();
    }

    /**
     * Builds a handler that only logs, tagged with the request name, for loaders whose failure
     * leaves the screen unchanged.
     */
    private Consumer<Throwable> logError(final String request) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtil.error("IndexHomeData-" + request + "-->" + throwable);
            }
        };
    }
}
