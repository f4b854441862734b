/*
 * Contract for the topic goods list: set up the list, then load it.
 */
package com.quabelor.shoppingguide.page.index.nine.presenter;

/**
 * 9.9包邮专题商品列表
 */
public interface NineGatherPresenter {

    void initGoodsList();

    /**
     * @param type 70002 首次加载(显示加载中)，70001 下拉刷新
     */
    void loadGoodsList(int type);
}
