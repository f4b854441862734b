package com.quabelor.shoppingguide.page.index.ddq.presenter;

/**
 * 限时抢购一场的商品
 */
public interface DdqListPresenter {

    /**
     * 初始化列表
     */
    void initGoodsList();

    /**
     * 加载商品，type 70004 首次加载(显示加载中)，70001 下拉刷新
     */
    void loadGoodsList(int type);

    /**
     * 浮球显示位置
     */
    void showFloatBtnPosition(int position);

    /**
     * 页面销毁时取消未返回的请求
     */
    void cancelRequests();
}
