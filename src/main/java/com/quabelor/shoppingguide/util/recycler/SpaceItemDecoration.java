/*
 * Adds fixed spacing around RecyclerView items according to a layout type.
 */
package com.quabelor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quabelor.shoppingguide.util.common.DeviceUtil;

/**
 * 列表项间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /*竖直列表，间距在每项下方*/
    public static final int TYPE_VERTICAL_LIST = 10018;
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // The spacing is converted from dp to pixels once, at construction, using the system
        // density.
        this.space = DeviceUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the bottom space, including the last one. Any other type leaves the rect
        // as RecyclerView passed it, which is zeroed, so those items get no spacing.
        if (type == TYPE_VERTICAL_LIST) {
            outRect.set(0, 0, 0, space);
        }
    }
}
