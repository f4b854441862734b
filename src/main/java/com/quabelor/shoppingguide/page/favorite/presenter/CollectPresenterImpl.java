/*
 * Drives the favorites page. init attaches the goods adapter and wires manage mode, select-all,
 * select-expired and delete. loadData fetches the logged-in user's favorites into the adapter.
 * After every load and every selection change, showSelection recomputes both checkboxes and both
 * counts from the adapter's data and selected ids, so the adapter holds the selection state.
 * Deleting sends the selected ids to the server and then reloads. All requests share one
 * CompositeDisposable that cancelRequests clears.
 */
package com.quabelor.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quabelor.shoppingguide.model.Goods;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.network.BaseResponse;
import com.quabelor.shoppingguide.page.favorite.CollectView;
import com.quabelor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabelor.shoppingguide.util.common.LoginChecker;
import com.quabelor.shoppingguide.util.network.NetErrorUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Starts false; only the manage button flips it, and the label, bottom bar and adapter follow
     * it.
     */
    private boolean manageMode;
    /**
     * clear disposes the pending requests but leaves the container usable, so loading can resume
     * later.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getActivityContext();
    }

    @Override
    public void init() {
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        view.getGoodsListView().setAdapter(adapter);
        // The adapter calls back whenever its selection changes, so the checkboxes and counts stay
        // in step.
        adapter.setSelectionListener(new Runnable() {
            @Override
            public void run() {
                showSelection();
            }
        });
        //管理/完成
        view.getCollectManageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageMode = !manageMode;
                view.getCollectManageView().setText(manageMode ? "完成" : "管理");
                view.getCollectManageLayout().setVisibility(manageMode ? View.VISIBLE : View.GONE);
                adapter.setManageMode(manageMode);
            }
        });
        //全选
        view.getAllBaseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is set only by showSelection, so its current state decides the
                // action: if it is checked, an empty selection clears everything; otherwise every
                // item is selected.
                adapter.select(view.getCollectAllCheckBox().isChecked() ? new ArrayList<Goods>() : adapter.getData());
            }
        });
        //选中失效商品
        view.getInvalidBaseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle restricted to expired goods. With none expired, this selects an
                // empty list.
                adapter.select(view.getInvalidCheckBox().isChecked() ? new ArrayList<Goods>() : expiredGoods());
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
    }

    @Override
    public void loadData(int type) {
        // When logged out, only the not-logged-in layout is shown and no request is made; the
        // loading and error layouts keep their state.
        if (!LoginChecker.isLoggedIn(activity())) {
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        // Type 70002 (first load) shows the full loading layout. A refresh (70001) relies on the
        // swipe indicator instead.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Route collect/list with the user id. The request joins requests so that cancelRequests
        // can drop its callbacks.
        requests.add(ApiClient.request(ApiClient.create().getGoodsList(ApiClient.params(activity(), "collect/list",
                        "user_id", LoginChecker.getUserId(activity()))),
                new Consumer<BaseResponse<List<Goods>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // Replacing the data invalidates the old selection view, so showSelection
                        // runs right after.
                        adapter.setData(response.getData());
                        showSelection();
                    }
                }, netError()));
    }

    /**
     * 在服务端删除选中的收藏，再显示剩下的
     */
    private void deleteSelected() {
        // Selected ids are joined with commas in the set's iteration order; for example, {"3","7"}
        // may be sent as "3,7".
        requests.add(ApiClient.request(ApiClient.create().getGoodsList(ApiClient.params(activity(), "collect/delete",
                        "user_id", LoginChecker.getUserId(activity()), "id", TextUtils.join(",", adapter.getSelectedIds()))),
                new Consumer<BaseResponse<List<Goods>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods>> response) {
                        // The delete reply is ignored. A refresh-style reload (70001) shows the
                        // remaining favorites without the loading layout.
                        loadData(70001);
                    }
                }, netError()));
    }

    @Override
    public void cancelRequests() {
        requests.clear();
    }

    private Consumer<Throwable> netError() {
        // Shared error handler for both requests. Its retry button reloads as a first load
        // (70002), so the loading layout returns.
        return NetErrorUtil.onNetError("CollectPresenterImpl-request", view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70002);
                    }
                });
    }

    /**
     * Builds a new list on each call, keeping adapter order.
     */
    private List<Goods> expiredGoods() {
        List<Goods> expired = new ArrayList<>();
        for (Goods goods : adapter.getData()) {
            if (goods.isExpired()) {
                expired.add(goods);
            }
        }
        return expired;
    }

    /**
     * Duplicate ids collapse, so the comparisons below are by set.
     */
    private static Set<String> ids(List<Goods> goodsList) {
        Set<String> ids = new HashSet<>();
        for (Goods goods : goodsList) {
            ids.add(goods.getId());
        }
        return ids;
    }

    /**
     * 全选、失效的勾选状态和数量
     */
    private void showSelection() {
        List<Goods> expired = expiredGoods();
        Set<String> selected = adapter.getSelectedIds();
        // Checked only on an exact match: with data ids {1,2,3}, a selection of {1,2} leaves it
        // unchecked and {1,2,3} checks it. The empty guard stops an empty list with an empty
        // selection from counting as all selected.
        view.getCollectAllCheckBox().setChecked(!adapter.getData().isEmpty() && selected.equals(ids(adapter.getData())));
        // With expired {2} and selection {2}, this box is checked while select-all stays
        // unchecked.
        view.getInvalidCheckBox().setChecked(!expired.isEmpty() && selected.equals(ids(expired)));
        view.getCollectAllNumView().setText(String.valueOf(adapter.getData().size()));
        view.getInvalidNumView().setText(String.valueOf(expired.size()));
    }
}
