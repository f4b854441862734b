/*
 * A tab page showing goods filtered by one key and value given at creation. It loads once the page
 * is both visible and built. The adapter being present marks a load as started or done, and a
 * failed load removes the adapter so the next visibility retries. The float button helper passed
 * in is shared with sibling pages and is attached to this list whenever it becomes visible.
 */
package com.quabelor.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quabelor.shoppingguide.model.Goods;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.network.BaseResponse;
import com.quabelor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabelor.shoppingguide.ui.widget.FloatBtnHelper;
import com.quabelor.shoppingguide.util.common.LogUtil;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 商品列表页：可见时加载 filter_key=filter_value 的商品，浮球跟随本列表
 */
public class GoodsListFragment extends BaseChildFragment {
    private RecyclerView goodsList;
    private FloatBtnHelper floatButtons;

    public static GoodsListFragment newInstance(String filterKey, String filterValue, FloatBtnHelper floatButtons) {
        Bundle args = new Bundle();
        args.putString("filter_key", filterKey);
        args.putString("filter_value", filterValue);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        // The helper is set on the instance directly; only the filter pair travels in the
        // arguments bundle.
        fragment.floatButtons = floatButtons;
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        goodsList = new RecyclerView(inflater.getContext(), null);
        goodsList.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
        // The list is the whole page view. It is set as rootView for the base class to bind and
        // return.
        rootView = goodsList;
    }

    @Override
    protected void initViews() {
        // Marks the view as ready and tries a load, which goes ahead only if the page is already
        // visible.
        isPrepared = true;
        tryLoadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Guards against attaching before the list exists. A page that becomes visible before its
        // view is built attaches when its first load succeeds.
        if (isPrepared) {
            floatButtons.attach(goodsList);
        }
    }

    @Override
    protected void tryLoadData() {
        // The adapter is set before the request is sent, so repeated visibility calls produce only
        // one request.
        if (isVisibleToUser && isPrepared && goodsList.getAdapter() == null) {
            final GoodsListAdapter adapter = new GoodsListAdapter();
            goodsList.setAdapter(adapter);
            ApiClient.request(ApiClient.create().getGoodsList(ApiClient.params(getContext(), "goods/list",
                            getArguments().getString("filter_key"), getArguments().getString("filter_value"))),
                    new Consumer<BaseResponse<List<Goods>>>() {
                        @Override
                        public void accept(BaseResponse<List<Goods>> response) {
                            adapter.setData(response.getData());
                            // Attaches the shared buttons only if this page is still visible when
                            // the reply arrives.
                            if (isVisibleToUser) {
                                floatButtons.attach(goodsList);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            //下次可见时重新加载
                            goodsList.setAdapter(null);
                            LogUtil.error("GoodsListFragment-load-->" + throwable);
                        }
                    });
        }
    }
}
