/*
 * Hosts five tab pages in one container and shows exactly one at a time. Each id in TAB_IDS pairs
 * by index with a page in fragments. A tap finds that index, and showTab hides the old page, adds
 * or shows the new one, then updates tab highlighting and the pages' visibility hints. The back
 * key and new intents go to the page at shownIndex first.
 */
package com.quabelor.shoppingguide.page.index;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.quabelor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.quabelor.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.quabelor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.quabelor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.quabelor.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：底部五个标签，每次显示一个页面
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Order must match the fragments array, because index i names both the tab view and its page.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_category, R.id.tv_index_tab_collect};
    private BaseChildFragment[] fragments;
    /**
     * -1 means no page is shown yet; onCreate sets it to 0.
     */
    private int shownIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        fragments = new BaseChildFragment[]{IndexHomeNewFragment.newInstance("tab_home"),
                IndexNineNewFragment.newInstance("tab_nine"), IndexDdqNewFragment.newInstance("tab_ddq"),
                IndexCategoryPro2Fg.newInstance(), IndexCollectFragment.newInstance("tab_collect")};
        for (int tabId : TAB_IDS) {
            findViewById(tabId).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                showTab(i);
            }
        }
    }

    /**
     * 显示第 index 个页面，隐藏其他页面，并告知页面可见状态
     */
    private void showTab(int index) {
        // Tapping the shown tab does nothing, so a page is not re-added and its visibility hint
        // does not fire again.
        if (index == shownIndex) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (shownIndex >= 0) {
            transaction.hide(fragments[shownIndex].host());
        }
        // Pages are added the first time they are chosen and only shown afterwards; adding an
        // already-added fragment again would throw IllegalStateException.
        if (fragments[index].host().isAdded()) {
            transaction.show(fragments[index].host());
        } else {
            transaction.add(R.id.frame_index_content, fragments[index].host());
        }
        // commitNow applies the change synchronously, so the pages are already hidden, shown or
        // added when their hints are set below.
        transaction.commitNow();
        // The old page loses its hint before shownIndex moves, and the new page gets true only at
        // the end. On the first call there is no old page.
        if (shownIndex >= 0) {
            fragments[shownIndex].setUserVisibleHint(false);
        }
        shownIndex = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        fragments[index].setUserVisibleHint(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the page. If the page handles it, the event is consumed;
        // otherwise the activity's default runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isKeyHandled(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按键先交给显示中的页面处理
     */
    private boolean isKeyHandled(int keyCode, KeyEvent event) {
        // Each page exposes its own static check. The collect tab (index 4) has none, so there the
        // back key always falls through to the activity.
        switch (shownIndex) {
            case 0:
                return IndexHomeNewFragment.handleBackKey(keyCode, event);
            case 1:
                return IndexNineNewFragment.onKeyDown(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // onCreate has already run showTab(0), so shownIndex is a valid index here. setIntent
        // makes later getIntent calls return this intent.
        fragments[shownIndex].onNewIntent(intent);
    }
}
