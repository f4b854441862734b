package com.quabelor.shoppingguide.page.web;

import com.quabelor.shoppingguide.ui.activity.base.TargetActivity;

/**
 * 网页（跳转目标）
 */
public class WebActivity extends TargetActivity {
}
