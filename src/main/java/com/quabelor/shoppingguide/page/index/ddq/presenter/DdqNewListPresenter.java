/*
 * Loads the goods of one rush-buy round into a goods list and manages its floating buttons. The
 * round comes from the view's round bean, and its display text is sent as the round parameter of
 * route goods/list. On success, the loading and refresh indicators are hidden, the empty layout is
 * toggled and the adapter's data is replaced. Errors go to NetErrorUtil with a retry that reloads
 * as a first load.
 */
package com.quabelor.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.quabelor.shoppingguide.model.Goods;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.network.BaseResponse;
import com.quabelor.shoppingguide.page.index.ddq.IndexDdqListView;
import com.quabelor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabelor.shoppingguide.ui.widget.FloatBtnHelper;
import com.quabelor.shoppingguide.util.network.NetErrorUtil;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class DdqNewListPresenter implements DdqListPresenter {
    private final IndexDdqListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final FloatBtnHelper floatButtons;
    private final CompositeDisposable requests = new CompositeDisposable();

    public DdqNewListPresenter(IndexDdqListView view) {
        this.view = view;
        // The float buttons are built from the view's layouts at construction, so those layouts
        // must already exist when the presenter is created.
        floatButtons = FloatBtnHelper.of(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void initGoodsList() {
        view.getGoodsRecycler().setAdapter(adapter);
    }

    @Override
    public void loadGoodsList(final int type) {
        // Type 70004 shows the full loading layout. Other types, such as 70001, leave it hidden
        // and rely on the swipe indicator.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        String round = view.getRoundBean().getRound_show();
        requests.add(ApiClient.request(ApiClient.create().getGoodsList(ApiClient.params(view.getActivity(), "goods/list", "round", round)),
                new Consumer<BaseResponse<List<Goods>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // An empty list shows the empty layout but is still handed to the adapter,
                        // so the old items are replaced by none.
                        view.getEmptyBaseLayout().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.setData(response.getData());
                    }
                }, NetErrorUtil.onNetError("DdqNewListPresenter-loadGoodsList", view.getSwipeLayout(), view.getLoadingLayout(),
                        view.getErrorReloadLayout(), view.getErrorReloadButton(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGoodsList(70004);
                            }
                        })));
    }

    @Override
    public void showFloatBtnPosition(int position) {
        // The helper is attached to the list on every call before the position is shown.
        floatButtons.attach(view.getGoodsRecycler());
        floatButtons.showPosition(position);
    }

    @Override
    public void cancelRequests() {
        // Disposes the pending request so its callbacks no longer touch the view.
        requests.clear();
    }
}
