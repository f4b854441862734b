/*
 * Shows one topic's goods. initGoodsList sets up the list with its adapter and floating buttons.
 * loadGoodsList requests goods filtered by the tag in the opening intent and replaces the
 * adapter's data on success.
 */
package com.quabelor.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quabelor.shoppingguide.model.Goods;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.network.BaseResponse;
import com.quabelor.shoppingguide.page.index.nine.NineGatherView;
import com.quabelor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabelor.shoppingguide.ui.widget.FloatBtnHelper;
import com.quabelor.shoppingguide.util.network.NetErrorUtil;

import java.util.List;

import io.reactivex.functions.Consumer;

public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherView view;
    /**
     * Created once and kept for the presenter's lifetime. Each successful load replaces its whole
     * list.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void initGoodsList() {
        view.getGoodsRecyclerView().setLayoutManager(
                new LinearLayoutManager(view.getActivityContext(), LinearLayoutManager.VERTICAL, false));
        // Results appear only after this adapter is installed, so initGoodsList must run before
        // the first load.
        view.getGoodsRecyclerView().setAdapter(adapter);
        FloatBtnHelper.of(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getFloatToTopLayout())
                .attach(view.getGoodsRecyclerView());
    }

    @Override
    public void loadGoodsList(int type) {
        // Only a first load (70002) shows the loading panel. A refresh (70001) leaves it as it is.
        if (type == 70002) {
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        // The tag is read again on every load, so it follows whatever intent the activity holds at
        // that moment.
        String tag = view.getActivityContext().getIntent().getStringExtra("intent_tag");
        ApiClient.request(ApiClient.create().getGoodsList(ApiClient.params(view.getActivityContext(), "goods/list", "tag", tag)),
                new Consumer<BaseResponse<List<Goods>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods>> response) {
                        // Success hides the loading panel, stops the refresh spinner and replaces
                        // the list data.
                        view.getLoadingView().setVisibility(View.GONE);
                        view.getRefreshLayout().setRefreshing(false);
                        adapter.setData(response.getData());
                    }
                }, NetErrorUtil.onNetError("NineGatherPresenterImpl-loadGoodsList", view.getRefreshLayout(),
                        view.getLoadingView(), view.getErrorLayout(), view.getErrorReloadButton(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry runs as a first load so the loading panel shows again.
                                loadGoodsList(70002);
                            }
                        }));
    }
}
