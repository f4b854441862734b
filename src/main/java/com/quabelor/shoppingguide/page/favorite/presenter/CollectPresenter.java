/*
 * Contract for the favorites page: call init once, then loadData as needed, and cancelRequests
 * when the page goes away.
 */
package com.quabelor.shoppingguide.page.favorite.presenter;

/**
 * 收藏
 */
public interface CollectPresenter {

    void init();

    /**
     * @param type 70002 首次加载(显示加载中)，70001 刷新
     */
    void loadData(int type);

    /**
     * 页面销毁时取消未返回的请求
     */
    void cancelRequests();
}
