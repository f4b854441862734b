/*
 * Unlike the library's CoordinatorLayout, this one stacks children vertically and runs no
 * behaviors.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for the design library's CoordinatorLayout: a plain vertical LinearLayout. */
public class CoordinatorLayout extends LinearLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
