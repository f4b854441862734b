package com.quabelor.shoppingguide.page.personal.login;

import com.quabelor.shoppingguide.ui.activity.base.TargetActivity;

/**
 * Stand-in for the account sign-in service: a plain page that signs nobody in.
 */
public class UserLoginActivity extends TargetActivity {
}
