/*
 * Tests the IndexDdqNewFragment tab through the IndexTestBase helpers. Its rounds fill an
 * indicator of LabelAdapter rows and a pager, with the current round selected, and the two follow
 * each other. Each round page lists its goods with the FloatBtnHelper badge, back-to-top and
 * pull-to-refresh, and a round without goods shows an empty view. A server outage shows the
 * net-error view both for the whole tab and for a single round page.
 */
package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.quabelor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabelor.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;

public class DdqTest extends IndexTestBase {

    private HackyViewPager pager() {
        return view(R.id.viewpager);
    }

    private RecyclerView indicator() {
        return view(R.id.recycler_indicator);
    }

    private RecyclerView goods() {
        // The goods list is looked up inside the pager's current page each time, so it follows
        // page switches.
        return page(pager()).findViewById(R.id.swipe_target);
    }

    private void openLoaded() {
        open(R.id.tv_index_tab_ddq);
        // The three checks run in order, so that none of them dereferences an adapter or page that
        // does not exist yet.
        AppHost.waitFor(() -> pager().getAdapter() != null && page(pager()) != null && goods().getAdapter().getItemCount() > 0);
    }

    @Test
    public void roundsFillTheIndicatorAndPagerAndTheCurrentRoundIsSelected() {
        open(R.id.tv_index_tab_ddq);
        assertTrue(shown(view(R.id.linear_loading)));
        AppHost.waitFor(() -> pager().getAdapter() != null && indicator().getChildCount() == 3);
        assertFalse(shown(view(R.id.linear_loading)));
        assertEquals(3, pager().getAdapter().getCount());
        // Each indicator child is a TextView whose label holds the time and the status on two
        // lines.
        assertEquals("08:00\n已开抢", ((TextView) indicator().getChildAt(0)).getText().toString());
        assertEquals("20:00\n即将开始", ((TextView) indicator().getChildAt(2)).getText().toString());
        assertEquals(1, pager().getCurrentItem());
        // The pager starts on round 1, and LabelAdapter marks its label through setSelected.
        assertTrue(indicator().getChildAt(1).isSelected());

        click(indicator().getChildAt(2));
        // A label click reaches pager.setCurrentItem at once. The reverse direction goes through
        // the page listener, and the rows are rebound later, so it is awaited.
        assertEquals(2, pager().getCurrentItem());
        pager().setCurrentItem(0);
        AppHost.waitFor(() -> indicator().getChildAt(0).isSelected());
        assertFalse(indicator().getChildAt(2).isSelected());
    }

    @Test
    public void roundPageListsItsGoodsWithFloatButtonsAndRefresh() {
        openLoaded();
        RecyclerView goods = goods();
        assertEquals(8, goods.getAdapter().getItemCount());
        TextView total = IndexDdqNewFragment.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total);
        // The badge total equals the round's 8 items once FloatBtnHelper's posted update has run.
        AppHost.waitFor(() -> total.getText().toString().equals("8"));
        goods.scrollToPosition(7);
        View toTop = IndexDdqNewFragment.getFloatBtnToTopLayout();
        // Scrolling to the last item moves the first visible position past 0, which shows
        // back-to-top. The click then scrolls the list back to position 0.
        AppHost.waitFor(() -> shown(toTop));
        click(toTop);
        AppHost.waitFor(() -> ((LinearLayoutManager) goods.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        GoodsListAdapter adapter = (GoodsListAdapter) goods.getAdapter();
        // Comparison is by reference, so a refresh that binds new objects is detected even when
        // the content is the same.
        Object first = adapter.getData().get(0);
        ((SwipeToLoadLayout) page(pager()).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        AppHost.waitFor(() -> adapter.getData().get(0) != first);

        pager().setCurrentItem(2);
        // Round 2 has no goods, so its page shows the empty view.
        AppHost.waitFor(() -> shown(page(pager()).findViewById(R.id.relative_empty_base)));
    }

    @Test
    public void serverDownShowsNetErrorWithSettingsOnTheTabAndOnARoundPage() throws Exception {
        openWithServerDown(R.id.tv_index_tab_ddq);
        AppHost.startServer();
        click(view(R.id.btn_net_error_reload));
        AppHost.waitFor(() -> pager().getAdapter() != null);
        assertFalse(shown(view(R.id.linear_net_error_reload)));

        // The tab data is already loaded, so stopping the server now makes only round 2's own
        // request fail.
        AppHost.stopServer();
        pager().setCurrentItem(2);
        AppHost.waitFor(() -> page(pager()) != null && shown(page(pager()).findViewById(R.id.linear_net_error_reload)));
        // The round page carries its own net-settings link, separate from the tab's.
        assertOpensNetSettings(page(pager()).findViewById(R.id.tv_net_error_go_net_setting));
        AppHost.startServer();
        click(page(pager()).findViewById(R.id.btn_net_error_reload));
        // After the restart, reloading on the page itself brings round 2's empty view back.
        AppHost.waitFor(() -> shown(page(pager()).findViewById(R.id.relative_empty_base)));
        assertFalse(shown(page(pager()).findViewById(R.id.linear_net_error_reload)));
    }
}
