package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's LinearLayoutManager, on the framework's internal one. */
public class LinearLayoutManager extends com.android.internal.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
