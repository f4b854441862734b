package com.quabelor.shoppingguide.page.personal.msg;

import com.quabelor.shoppingguide.ui.activity.base.TargetActivity;

/**
 * 消息页（跳转目标）
 */
public class MessageActivity extends TargetActivity {
}
