/*
 * Abstract FrameLayout base for tab item views that can also be checked through the Checkable
 * interface.
 */
package com.quabelor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Checkable TabItemView
 */

public abstract class CheckableTabItemView extends FrameLayout implements Checkable {

    public CheckableTabItemView(Context context) {
        super(context);
    }
}
