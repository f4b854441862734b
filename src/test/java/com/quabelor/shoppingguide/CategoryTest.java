/*
 * Tests the category tab of IndexActivity through the IndexTestBase helpers. They cover the
 * loading view giving way to one tab and one page per category in order, with the layout weights
 * that split the tab column from the pager. They also check that tab and pager follow each other
 * and that the search box shows the keyword and starts SearchActivity with the right route.
 * Finally, they check recovery from a server that is down, by restarting it and reloading.
 */
package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app658362.R;
import com.google.gson.Gson;
import com.quabelor.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.quabelor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.quabelor.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.quabelor.shoppingguide.page.index.home.presenter.IndexHomeData;
import com.quabelor.shoppingguide.page.search.SearchActivity;

import org.junit.Test;

import java.util.Arrays;

public class CategoryTest extends IndexTestBase {

    private ViewGroup tabs() {
        // The tabs are the children of the tab layout's first child, and each tab's label is its
        // own first child, which is what tabText reads.
        return (ViewGroup) ((ViewGroup) view(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private String tabText(int position) {
        return ((TextView) ((ViewGroup) tabs().getChildAt(position)).getChildAt(0)).getText().toString();
    }

    private DummyViewPager pager() {
        return view(R.id.vertical_viewpager_category_level1);
    }

    private void openLoaded() {
        open(R.id.tv_index_tab_category);
        // At least one tab means the category answer has arrived and been bound.
        AppHost.waitFor(() -> tabs().getChildCount() > 0);
    }

    @Test
    public void showsLoadingThenOneTabAndPagePerCategoryInOrder() {
        open(R.id.tv_index_tab_category);
        // Loading is asserted before any wait, while the answer cannot yet have reached the main
        // looper.
        assertTrue(shown(view(R.id.linear_loading)));
        AppHost.waitFor(() -> tabs().getChildCount() > 0);
        assertFalse(shown(view(R.id.linear_loading)));
        String[] names = {"女装", "男装", "美食", "数码"};
        assertEquals(names.length, tabs().getChildCount());
        assertEquals(names.length, pager().getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabText(i));
            assertEquals(names[i], pager().getAdapter().getPageTitle(i));
        }
        // The loaded categories give a 0.3/0.7 split between the tab column and the pager.
        assertEquals(0.3f, ((LinearLayout.LayoutParams) view(R.id.tab_layout_category_level1).getLayoutParams()).weight, 0);
        assertEquals(0.7f, ((LinearLayout.LayoutParams) pager().getLayoutParams()).weight, 0);

        CategoryLevel1 noImage = new Gson().fromJson("{\"name\":\"男装\",\"image\":\"\",\"sub\":[]}", CategoryLevel1.class);
        // bindCategoryTabs is static, yet it changes the weights of the shown views. A single
        // category with an empty image gives 0.25/0.75.
        IndexCategoryPro2Fg.bindCategoryTabs(Arrays.asList(noImage));
        assertEquals(0.25f, ((LinearLayout.LayoutParams) view(R.id.tab_layout_category_level1).getLayoutParams()).weight, 0);
        assertEquals(0.75f, ((LinearLayout.LayoutParams) pager().getLayoutParams()).weight, 0);
    }

    @Test
    public void tabAndPageFollowEachOther() {
        openLoaded();
        click(tabs().getChildAt(2));
        // The tab-to-pager direction takes effect at once, while the pager-to-tab direction is
        // awaited, because the tab's checked state updates later.
        assertEquals(2, pager().getCurrentItem());
        pager().setCurrentItem(3);
        AppHost.waitFor(() -> ((Checkable) tabs().getChildAt(3)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(2)).isChecked());
    }

    @Test
    public void searchBoxShowsLastAssignedKeywordAndOpensSearch() {
        openLoaded();
        assertEquals("蓝牙耳机", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
        click(view(R.id.linear_title_search_bac));
        Intent search = assertStarted(activity, SearchActivity.class);
        assertEquals("蓝牙耳机", search.getStringExtra("intent_search_keyword"));
        // This route matches StatEventUtil.recordEvent(false, "超级分类", "超级分类搜索").
        assertEquals("normal/超级分类/超级分类搜索", search.getStringExtra("intent_route"));

        // hotSearchList is static shared state. After it is cleared, leaving the tab and returning
        // shows the fallback text 搜索.
        IndexHomeData.hotSearchList.clear();
        click(activity.findViewById(R.id.tv_index_tab_home));
        click(activity.findViewById(R.id.tv_index_tab_category));
        assertEquals("搜索", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
    }

    @Test
    public void serverDownShowsNetErrorWithRetryAndSettings() throws Exception {
        openWithServerDown(R.id.tv_index_tab_category);

        // The server restarts on the port it had, so the app's proxy settings still reach it when
        // reload is pressed.
        AppHost.startServer();
        click(view(R.id.btn_net_error_reload));
        // The test waits for exactly four tabs, the same set as on a normal load.
        AppHost.waitFor(() -> tabs().getChildCount() == 4);
        assertFalse(shown(view(R.id.linear_net_error_reload)));
    }
}
