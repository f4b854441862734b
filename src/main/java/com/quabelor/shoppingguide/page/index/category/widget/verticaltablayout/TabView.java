/*
 * Checkable tab row that inflates one label filling the row. setChecked sets the label's selected
 * state and swaps the background between white and light grey.
 */
package com.quabelor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dataoke.shoppingguide.app658362.R;

/**
 * 竖直标签，选中时文字变色、背景变白
 */
public class TabView extends CheckableTabItemView {
    private final TextView title;
    private boolean checked;

    public TabView(Context context, String text) {
        super(context);
        title = (TextView) LayoutInflater.from(context).inflate(R.layout.item_label, this, false);
        title.setText(text);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs in the constructor so a new tab starts with the unchecked background rather than
        // none.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        title.setSelected(checked);
        setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
