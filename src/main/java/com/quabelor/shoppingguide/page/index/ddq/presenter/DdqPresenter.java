package com.quabelor.shoppingguide.page.index.ddq.presenter;

/**
 * 限时抢购
 */
public interface DdqPresenter {

    /**
     * 加载场次
     */
    void loadRounds();

    /**
     * 页面销毁时取消未返回的请求
     */
    void cancelRequests();
}
