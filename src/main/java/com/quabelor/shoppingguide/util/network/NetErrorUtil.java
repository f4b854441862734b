package com.quabelor.shoppingguide.util.network;

import android.view.View;
import android.widget.Button;

/**
 * 断网：隐藏加载中，显示断网页，点击重新加载
 */
public class NetErrorUtil {

    public static void showNetError(View loadingLayout, View errorLayout, Button reloadButton, View.OnClickListener reload) {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(reload);
    }
}
