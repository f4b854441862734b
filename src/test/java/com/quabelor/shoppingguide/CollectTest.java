/*
 * Tests the favourites tab of IndexActivity through the IndexTestBase helpers. When signed out, it
 * shows a not-signed-in view, opens the login page automatically once, and opens it again on each
 * tap. When signed in, it lists four goods with the expired ones marked, and reloads on
 * pull-to-refresh and on re-entering the tab. Manage mode selects all goods or only the expired
 * ones and deletes them on the server. A server outage shows the net-error view and recovers on
 * reload.
 */
package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.model.Goods;
import com.quabelor.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabelor.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.robolectric.Shadows;

public class CollectTest extends IndexTestBase {

    private GoodsListAdapter goods() {
        // The list is the view with id swipe_target, the content view that SwipeToLoadLayout
        // wraps.
        return (GoodsListAdapter) ((RecyclerView) view(R.id.swipe_target)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void openSignedIn() {
        signIn("u1");
        open(R.id.tv_index_tab_collect);
        assertTrue(shown(view(R.id.linear_loading)));
        // Both conditions are needed: the loading view hidden and all four goods bound.
        AppHost.waitFor(() -> !shown(view(R.id.linear_loading)) && goods().getItemCount() == 4);
    }

    @Test
    public void signedOutShowsNotSignedInOpensLoginOnceAndOnEachTap() {
        open(R.id.tv_index_tab_collect);
        assertTrue(shown(view(R.id.linear_not_login)));
        // Entering the tab signed out starts the login page without any tap.
        assertStarted(activity, UserLoginActivity.class);
        click(activity.findViewById(R.id.tv_index_tab_home));
        click(activity.findViewById(R.id.tv_index_tab_collect));
        // getNextStartedActivity removes the intents it returns, so null here shows that returning
        // to the tab did not start login a second time.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        for (int tap = 0; tap < 2; tap++) {
            click(view(R.id.btn_to_login));
            assertStarted(activity, UserLoginActivity.class);
        }
    }

    @Test
    public void signedInListsFavouritesMarksExpiredAndReloads() {
        openSignedIn();
        assertFalse(shown(view(R.id.linear_not_login)));
        RecyclerView list = view(R.id.swipe_target);
        assertFalse(shown(list.getChildAt(0).findViewById(R.id.tv_goods_invalid)));
        // In the loaded order, the first item is still valid and the second has expired.
        assertTrue(shown(list.getChildAt(1).findViewById(R.id.tv_goods_invalid)));

        // Comparison is by reference. A reload binds new Goods objects, so != shows the data was
        // replaced even when the content is the same.
        Goods first = goods().getData().get(0);
        ((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setRefreshing(true);
        AppHost.waitFor(() -> goods().getData().get(0) != first);
        Goods again = goods().getData().get(0);
        // Leaving for the home tab and coming back triggers another reload, shown by yet another
        // new first object.
        click(activity.findViewById(R.id.tv_index_tab_home));
        click(activity.findViewById(R.id.tv_index_tab_collect));
        AppHost.waitFor(() -> goods().getData().get(0) != again);
    }

    @Test
    public void manageSelectsAllOrExpiredAndDeletesOnTheServer() {
        openSignedIn();
        click(view(R.id.tv_collect_manage));
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertTrue(shown(view(R.id.linear_collect_manage)));
        RecyclerView list = view(R.id.swipe_target);
        AppHost.waitFor(() -> shown(list.getChildAt(0).findViewById(R.id.cbx_goods_select)));
        // The counters show all four goods and the two expired ones.
        assertEquals("4", text(R.id.tv_collect_all_num));
        assertEquals("2", text(R.id.tv_collect_invalid_num));

        // The two selections exclude each other: choosing expired clears select-all and narrows
        // the selection from 4 ids to 2.
        click(view(R.id.linear_all_base));
        assertTrue(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());
        assertEquals(4, goods().getSelectedIds().size());
        click(view(R.id.linear_invalid_base));
        assertTrue(((CheckBox) view(R.id.checkbox_collect_invalid)).isChecked());
        assertFalse(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());
        assertEquals(2, goods().getSelectedIds().size());

        // After the delete, two goods remain and none of them is expired.
        click(view(R.id.linear_collect_delete));
        AppHost.waitFor(() -> goods().getItemCount() == 2);
        for (Goods left : goods().getData()) {
            assertFalse(left.isExpired());
        }
        ((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setRefreshing(true);
        // A fresh load from the server shows no expired goods and still two items, so the delete
        // reached the server and not only the local list.
        AppHost.waitFor(() -> text(R.id.tv_collect_invalid_num).equals("0"));
        assertEquals(2, goods().getItemCount());

        // Leaving manage mode restores the label, hides the bar, and hides the per-row checkboxes
        // after the rebind.
        click(view(R.id.tv_collect_manage));
        assertEquals("管理", text(R.id.tv_collect_manage));
        assertFalse(shown(view(R.id.linear_collect_manage)));
        AppHost.waitFor(() -> !shown(list.getChildAt(0).findViewById(R.id.cbx_goods_select)));
    }

    @Test
    public void serverDownShowsNetErrorWithRetryAndSettings() throws Exception {
        // The user is signed in first, so opening the tab actually requests the favourites that
        // then fail.
        signIn("u1");
        openWithServerDown(R.id.tv_index_tab_collect);
        AppHost.startServer();
        click(view(R.id.btn_net_error_reload));
        AppHost.waitFor(() -> goods().getItemCount() == 4);
        assertFalse(shown(view(R.id.linear_net_error_reload)));
    }
}
