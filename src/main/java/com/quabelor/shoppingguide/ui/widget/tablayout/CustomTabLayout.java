/*
 * A tab bar built on RecyclerIndicatorView that adds setters for the label text sizes and for the
 * scroll offset of the selected label.
 */
package com.quabelor.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.quabelor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 标签栏：绑定页面容器，可设文字大小和选中标签的滚动偏移
 */
public class CustomTabLayout extends RecyclerIndicatorView {
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTextSize(int selectedTextSize, int textSize) {
        // The stored sizes are applied by the next setViewPager call. If an adapter already
        // exists, it is updated at once.
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
        if (labelAdapter != null) {
            labelAdapter.setTextSizes(selectedTextSize, textSize);
        }
    }

    public void setScrollOffset(int scrollOffset) {
        // The offset takes effect only at the next selection.
        this.scrollOffset = scrollOffset;
    }
}
