/*
 * Provides lazy loading hooks. onCreateView runs initPresenter, createContentView, binding and
 * initViews in that order, and setUserVisibleHint routes to onVisible or onInvisible. onVisible
 * runs onFirstVisible once per instance and tryLoadData on every call, so subclasses must guard
 * their own loads.
 */
package com.quabelor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载的子页面基类：创建视图后绑定控件，对用户可见且准备好后加载数据
 */
public abstract class BaseChildFragment extends Fragment {
    /*宿主Activity*/
    protected static Activity hostActivity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isPageStarted;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This static field is shared by all subclasses. The latest attach sets it and any
        // instance's onDestroy clears it.
        hostActivity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hostActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createContentView(inflater, container, savedInstanceState);
        // createContentView must set rootView before this bind.
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initViews();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before the hooks run, so onVisible and tryLoadData see the new value.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        if (!isPageStarted) {
            isPageStarted = true;
            onFirstVisible();
        }
        tryLoadData();
    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    protected void tryLoadData() {
    }

    public void initPresenter() {
    }

    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    public void onNewIntent(Intent intent) {
    }
}
