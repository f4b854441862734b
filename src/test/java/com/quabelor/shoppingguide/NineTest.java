/*
 * Drives the nine tab of IndexActivity, and NineGatherGoodsListActivity built from the intent that
 * tab starts. Each test opens the tab and waits for the first goods page to fill. It then checks
 * navigation, pull-to-refresh, push intents and the error view. Because Robolectric only records
 * started activities, the list activity is built by hand from the recorded intent. Its own views
 * are read from that instance, not through view().
 */
package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app658362.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.quabelor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.quabelor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.quabelor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabelor.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NineTest extends IndexTestBase {

    private HackyViewPager pager() {
        return view(R.id.viewpager);
    }

    private RecyclerView navigation() {
        return view(R.id.recycler_nine_new_top_navigation);
    }

    /**
     * Same wait as the loading test: the adapter, then the first page's view, then a non-empty
     * goods list.
     */
    private void openLoaded() {
        open(R.id.tv_index_tab_nine);
        AppHost.waitFor(() -> pager().getAdapter() != null && page(pager()) != null
                && ((RecyclerView) page(pager())).getAdapter().getItemCount() > 0);
    }

    @Test
    public void loadDataShowsNavigationAndOneGoodsPagePerCategory() {
        open(R.id.tv_index_tab_nine);
        // Checked right after open with no wait, so the loading view must be up before the answer
        // arrives and gone once the goods show.
        assertTrue(shown(view(R.id.linear_loading)));
        AppHost.waitFor(() -> pager().getAdapter() != null && page(pager()) != null
                && ((RecyclerView) page(pager())).getAdapter().getItemCount() > 0);
        assertFalse(shown(view(R.id.linear_loading)));
        // Expected shape: two navigation entries, three category tabs, three pages, and six goods
        // on page 0.
        assertEquals(2, navigation().getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) view(R.id.custom_smart_text_tab)).getAdapter().getItemCount());
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(6, ((RecyclerView) page(pager())).getAdapter().getItemCount());
        // The counter is found by id inside the fragment's static float layout. It must read "6"
        // on page 0 and "4" after moving to page 2, so it tracks the current page's total.
        TextView total = IndexNineNewFragment.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total);
        AppHost.waitFor(() -> total.getText().toString().equals("6"));
        pager().setCurrentItem(2);
        AppHost.waitFor(() -> total.getText().toString().equals("4"));
    }

    @Test
    public void pullToRefreshLoadsTheTabAgain() {
        openLoaded();
        // Kept for an identity check: starting a refresh must end with a new adapter on the pager,
        // not only new items in the old one.
        Object adapter = pager().getAdapter();
        ((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setRefreshing(true);
        AppHost.waitFor(() -> pager().getAdapter() != adapter);
        assertEquals(3, pager().getAdapter().getCount());
    }

    @Test
    public void newIntentShowsThePageItsUrlNames() {
        openLoaded();
        // A push url carrying cid=3 is expected to select pager page 2.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean",
                new Gson().fromJson("{\"url\":\"http://www.shopguide.example/nine?cid=3\"}", IntentDataBean.class)));
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void navigationEntryOpensItsGoodsList() {
        openLoaded();
        // The second entry's title and tag must travel as intent_title and intent_tag.
        click(navigation().getChildAt(1));
        Intent intent = assertStarted(activity, NineGatherGoodsListActivity.class);
        assertEquals("居家百货", intent.getStringExtra("intent_title"));
        assertEquals("home", intent.getStringExtra("intent_tag"));

        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        RecyclerView goods = list.findViewById(R.id.swipe_target);
        TextView total = list.findViewById(R.id.tv_float_btn_num_total);
        assertEquals("居家百货", ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        // Waits for the list and its counter together, both at five goods.
        AppHost.waitFor(() -> goods.getAdapter().getItemCount() == 5 && total.getText().toString().equals("5"));
        GoodsListAdapter adapter = (GoodsListAdapter) goods.getAdapter();
        // Kept by identity: after a refresh the list must hold new objects, showing that the data
        // was loaded again.
        Object first = adapter.getData().get(0);
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        AppHost.waitFor(() -> adapter.getData().get(0) != first);
        list.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void serverDownShowsNetErrorWithRetryAndSettings() throws Exception {
        openWithServerDown(R.id.tv_index_tab_nine);
        // A list built while the server is down, with a tag of its own, must also fall back to the
        // error view.
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                new Intent().putExtra("intent_title", "今日必抢").putExtra("intent_tag", "must")).setup().get();
        AppHost.waitFor(() -> shown(list.findViewById(R.id.linear_net_error_reload)));

        // After the restart each reload restores only its own screen. The tab's reload builds the
        // pager, and the list's reload fills it with nine goods.
        AppHost.startServer();
        click(view(R.id.btn_net_error_reload));
        AppHost.waitFor(() -> pager().getAdapter() != null);
        assertFalse(shown(view(R.id.linear_net_error_reload)));
        click(list.findViewById(R.id.btn_net_error_reload));
        AppHost.waitFor(() -> ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 9);
    }
}
