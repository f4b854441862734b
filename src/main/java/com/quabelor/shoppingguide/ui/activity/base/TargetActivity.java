/*
 * Builds its whole screen in code: a single text view that starts with the class's simple name,
 * followed by one "key: value" line for each intent extra.
 */
package com.quabelor.shoppingguide.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 跳转目标页的占位：只显示页面名和收到的参数
 */
public class TargetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        // With no extras, only the class name is shown.
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
