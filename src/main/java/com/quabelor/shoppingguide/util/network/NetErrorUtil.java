/*
 * Builds an RxJava error Consumer that switches a screen into its network-error state. It logs the
 * error, stops the pull-to-refresh spinner if there is one, hides the loading view, shows the
 * error view, and wires the reload button.
 */
package com.quabelor.shoppingguide.util.network;

import android.view.View;
import android.widget.Button;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quabelor.shoppingguide.util.common.LogUtil;

import io.reactivex.functions.Consumer;

/**
 * 断网：停止刷新，隐藏加载中，显示断网页，点击重新加载
 */
public class NetErrorUtil {

    /**
     * @param swipeLayout 没有下拉刷新时为 null
     */
    public static Consumer<Throwable> onNetError(final String tag, final SwipeToLoadLayout swipeLayout,
                                                final View loadingLayout, final View errorLayout,
                                                final Button reloadButton, final View.OnClickListener reload) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtil.error(tag + "-->" + throwable);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                // The reload listener is set again on every error, replacing any earlier one. This
                // consumer never hides errorLayout, so the reload action has to.
                reloadButton.setOnClickListener(reload);
            }
        };
    }
}
