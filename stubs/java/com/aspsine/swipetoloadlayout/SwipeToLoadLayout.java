package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Stand-in for SwipeToLoadLayout: a vertical LinearLayout. A pull down, or setRefreshing(true), starts
 * a refresh through the listener while refresh is enabled.
 */
public class SwipeToLoadLayout extends LinearLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        // onRefresh runs at once here, while the real SwipeToLoadLayout calls it only after its
        // header has scrolled into the refreshing position.
        boolean start = refreshing && !this.refreshing && refreshEnabled && refreshListener != null;
        this.refreshing = refreshing;
        if (start) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > getHeight() / 4f) {
            setRefreshing(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
