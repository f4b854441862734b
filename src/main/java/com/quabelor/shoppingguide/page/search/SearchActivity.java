package com.quabelor.shoppingguide.page.search;

import com.quabelor.shoppingguide.ui.activity.base.TargetActivity;

/**
 * 搜索页（跳转目标）
 */
public class SearchActivity extends TargetActivity {
}
