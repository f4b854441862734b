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

    public FloatBtnHelper(View floatBtnLayout, View numLayout, View toTopLayout) {
        this.floatBtnLayout = floatBtnLayout;
        this.toTopLayout = toTopLayout;
        numCurrent = (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current);
        numTotal = (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total);
    }

    /**
     * 跟随这个列表
     */
    public void attach(final RecyclerView list) {
        goodsList = list;
        list.removeOnScrollListener(this);
        list.addOnScrollListener(this);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
            }
        });
        onScrolled(list, 0, 0);
    }

    @Override
    public void onScrolled(RecyclerView list, int dx, int dy) {
        if (list == goodsList) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
            showPosition(layoutManager.findLastVisibleItemPosition() + 1);
            toTopLayout.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        }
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
