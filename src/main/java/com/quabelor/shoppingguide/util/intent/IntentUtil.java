/*
 * Starts the search and web pages by packing their arguments into intent extras.
 */
package com.quabelor.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.quabelor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabelor.shoppingguide.page.search.SearchActivity;
import com.quabelor.shoppingguide.page.web.WebActivity;

/**
 * 页面跳转
 */
public class IntentUtil {

    /**
     * 打开搜索页
     */
    public static void startSearch(Activity activity, String from, String route, Goods_Search_Hot_New keyword) {
        // The keyword must not be null, because only its name is read into the extras.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_search_from", from);
        // The route is a path such as "normal/超级分类/超级分类搜索", the form that
        // StatEventUtil.recordEvent returns. The tests read it back from the started intent.
        intent.putExtra("intent_route", route);
        intent.putExtra("intent_search_keyword", keyword.getName());
        activity.startActivity(intent);
    }

    /**
     * 打开网页
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("intent_url", url);
        activity.startActivity(intent);
    }
}
