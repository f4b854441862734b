package com.quabelor.shoppingguide.page.point;

import com.quabelor.shoppingguide.ui.activity.base.TargetActivity;

/**
 * 签到页（跳转目标）
 */
public class SignInActivity extends TargetActivity {
}
