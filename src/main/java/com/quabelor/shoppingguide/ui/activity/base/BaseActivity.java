/*
 * Fixes the order of page setup so each step can rely on the one before it. Parameters are read
 * from the stored intent before views are bound, and the presenter exists before views are set up
 * and data is loaded.
 */
package com.quabelor.shoppingguide.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.quabelor.shoppingguide.util.statistics.PageStatistics;

/**
 * 页面基类：设置布局、读取参数、绑定控件、创建 presenter、初始化后加载首页数据
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Intent intent;
    /*页面统计名的后缀*/
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        // Stored before initIntentParams runs, so subclasses can read their parameters from this
        // field.
        intent = getIntent();
        initIntentParams();
        ButterKnife.bind(this);
        createPresenter();
        initViews(savedInstanceState);
        loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The statistics name is the class's simple name followed by pageTag. With the default
        // empty tag it is the class name alone.
        PageStatistics.onPageStart(this, getClass().getSimpleName() + pageTag);
    }

    public abstract int getContentViewLayoutId();

    protected void initIntentParams() {
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void createPresenter();

    protected abstract void loadFirstPage();
}
