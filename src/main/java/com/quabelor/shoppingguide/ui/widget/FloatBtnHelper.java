/*
 * Drives a floating badge that shows how far down a RecyclerView the user has got, as the last
 * visible position plus one over the item count, and a back-to-top button that appears once the
 * list has left its top. One helper is cached in the badge layout's tag, so every list that shares
 * the badge also shares the helper, and attach switches which list it follows. Scroll callbacks
 * from lists that are no longer followed are dropped.
 */
package com.quabelor.shoppingguide.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app658362.R;

/**
 * 浮球：显示列表的 当前位置/总数，回到顶部；跟随当前显示的列表
 */
public class FloatBtnHelper extends RecyclerView.OnScrollListener {
    private final View floatBtnLayout;
    private final View toTopLayout;
    private final TextView numCurrent;
    private final TextView numTotal;
    private RecyclerView goodsList;

    private FloatBtnHelper(View floatBtnLayout, View numLayout, View toTopLayout) {
        this.floatBtnLayout = floatBtnLayout;
        this.toTopLayout = toTopLayout;
        numCurrent = numLayout.findViewById(R.id.tv_float_btn_num_current);
        numTotal = numLayout.findViewById(R.id.tv_float_btn_num_total);
    }

    /**
     * 同一组浮球视图的所有列表共用一个，浮球只跟随最后跟随的列表
     */
    public static FloatBtnHelper of(View floatBtnLayout, View numLayout, View toTopLayout) {
        // The helper is built only on the first call for each badge. Later calls return the cached
        // helper and ignore the numLayout and toTopLayout passed in.
        if (!(floatBtnLayout.getTag() instanceof FloatBtnHelper)) {
            floatBtnLayout.setTag(new FloatBtnHelper(floatBtnLayout, numLayout, toTopLayout));
        }
        return (FloatBtnHelper) floatBtnLayout.getTag();
    }

    /**
     * 跟随这个列表
     */
    public void attach(final RecyclerView list) {
        goodsList = list;
        // Removing the listener first means a list attached again never ends up with two
        // listeners.
        list.removeOnScrollListener(this);
        list.addOnScrollListener(this);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
            }
        });
        update();
    }

    @Override
    public void onScrolled(final RecyclerView list, int dx, int dy) {
        //列表布局时也会回调，布局完成后再更新浮球
        list.post(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the posted task, so a list that was switched away from
                // between the scroll and the post does not update the badge.
                if (list == goodsList) {
                    update();
                }
            }
        });
    }

    private void update() {
        // The cast assumes every attached list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) goodsList.getLayoutManager();
        // With items 0 to 4 of 20 on screen, this shows 5/20.
        showPosition(layoutManager.findLastVisibleItemPosition() + 1);
        toTopLayout.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示 position/总数，列表为空时隐藏浮球
     */
    public void showPosition(int position) {
        int total = goodsList.getAdapter() == null ? 0 : goodsList.getAdapter().getItemCount();
        floatBtnLayout.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        numCurrent.setText(String.valueOf(position));
        numTotal.setText(String.valueOf(total));
    }
}
