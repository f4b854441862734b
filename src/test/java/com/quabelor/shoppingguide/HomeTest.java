/*
 * Drives the home tab of IndexActivity through IndexTestBase. Each test first calls openLoaded,
 * which opens the tab and waits until the pager's first goods list has items, because the pager's
 * adapter and pages exist only after loading. The helpers look views up afresh through the shown
 * screen on every call, so they always follow the tab now shown. Pages the app starts are read
 * back in order with assertStarted, which consumes one intent per call. The float counter is read
 * through IndexHomeNewFragment's static getter rather than through the screen.
 */
package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app658362.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.quabelor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.quabelor.shoppingguide.page.index.home.presenter.IndexHomeData;
import com.quabelor.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabelor.shoppingguide.page.personal.msg.MessageActivity;
import com.quabelor.shoppingguide.page.point.SignInActivity;
import com.quabelor.shoppingguide.page.search.SearchActivity;
import com.quabelor.shoppingguide.page.web.WebActivity;
import com.quabelor.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;

public class HomeTest extends IndexTestBase {

    /**
     * Looked up through view() on each call, so it is only usable after open() has set activity
     * and while the home tab is the shown fragment.
     */
    private HackyViewPager pager() {
        return view(R.id.viewpager);
    }

    private void openLoaded() {
        open(R.id.tv_index_tab_home);
        // The checks are ordered so each guards the next. The adapter is null until the tab's data
        // arrives, and page() gives null until the first page has its view. The cast takes that
        // view to be the goods RecyclerView, and a count above zero means its goods have loaded.
        AppHost.waitFor(() -> pager().getAdapter() != null && page(pager()) != null
                && ((RecyclerView) page(pager())).getAdapter().getItemCount() > 0);
    }

    private String floatTotal() {
        // Returns the counter's text, so the checks compare strings such as "10" rather than
        // numbers.
        return IndexHomeNewFragment.getFloatNumTotal().getText().toString();
    }

    @Test
    public void loadDataShowsOneGoodsPagePerTabAndFixationFollowsThePage() {
        openLoaded();
        // Expected shape after loading: three goods pages and one custom tab per page, with page 0
        // selected and holding ten goods.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(3, ((RecyclerView) view(R.id.index_home_custom_tab)).getAdapter().getItemCount());
        assertEquals(0, pager().getCurrentItem());
        assertEquals(10, ((RecyclerView) page(pager())).getAdapter().getItemCount());
        // Waited for rather than asserted, so the counter may catch up after the list fills. It
        // must match page 0's ten goods.
        AppHost.waitFor(() -> floatTotal().equals("10"));
        assertTrue(shown(IndexHomeNewFragment.getFloatBtnBase()));
        TextView fixation = view(R.id.tv_index_home_pick_fixation);

        // Moving to page 1 must change the counter to that page's total, "2". It must also switch
        // the fixation label to color_white_70 and show the base3 view.
        pager().setCurrentItem(1);
        AppHost.waitFor(() -> floatTotal().equals("2"));
        assertEquals(activity.getColor(R.color.color_white_70), fixation.getCurrentTextColor());
        assertTrue(shown(view(R.id.linear_index_home_pick_fixation_base3)));

        // Tapping the fixation base must bring the pager back to page 0, so every page-1 change
        // reverts: the counter returns to "10", the label to color_white, and base3 hides again.
        click(view(R.id.linear_index_home_pick_fixation_base));
        AppHost.waitFor(() -> floatTotal().equals("10"));
        assertEquals(0, pager().getCurrentItem());
        assertEquals(activity.getColor(R.color.color_white), fixation.getCurrentTextColor());
        assertFalse(shown(view(R.id.linear_index_home_pick_fixation_base3)));
    }

    @Test
    public void categoryPopPicksAPageAndCloses() {
        openLoaded();
        click(view(R.id.linear_index_home_category_pick_open));
        GridView grid = view(R.id.index_home_grid_pop_category);
        assertTrue(shown(view(R.id.index_home_category_pop_base)));
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));
        // performItemClick calls the grid's listener directly with no item view, so only position
        // 2 and id 2 reach the app. That must select pager page 2 and close the pop.
        grid.performItemClick(null, 2, 2);
        AppHost.waitFor(() -> !shown(view(R.id.index_home_category_pop_base)));
        assertEquals(2, pager().getCurrentItem());

        // Reopens the pop to check that the close control alone also hides it.
        click(view(R.id.linear_index_home_category_pick_open));
        click(view(R.id.index_home_v_pop_close));
        AppHost.waitFor(() -> !shown(view(R.id.index_home_category_pop_base)));
    }

    @Test
    public void searchBoxShowsTheRecommendedKeywordAndOpensSearch() {
        openLoaded();
        // The keyword list is a static field, read straight from IndexHomeData after loading. The
        // box must show the recommended keyword, and a tap must pass that same text to
        // SearchActivity under intent_search_keyword.
        assertEquals(3, IndexHomeData.hotSearchList.size());
        assertEquals("夏季连衣裙", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        click(view(R.id.linear_index_home_search_base));
        assertEquals("夏季连衣裙", assertStarted(activity, SearchActivity.class).getStringExtra("intent_search_keyword"));
    }

    @Test
    public void signAndMessagesFollowTheSignedInUser() {
        openLoaded();
        // With no user id stored, both the sign entry and the message entry lead to the login
        // page.
        click(view(R.id.relative_index_home_sign_base));
        assertStarted(activity, UserLoginActivity.class);
        click(view(R.id.linear_index_home_msg_base));
        assertStarted(activity, UserLoginActivity.class);

        // signIn only writes the stored id. The round trip through the nine tab and back is what
        // the test relies on to make the home screen show the signed-in state with the message
        // dot.
        signIn("u1");
        click(activity.findViewById(R.id.tv_index_tab_nine));
        click(activity.findViewById(R.id.tv_index_tab_home));
        AppHost.waitFor(() -> shown(view(R.id.v_index_home_msg_point)) && shown(view(R.id.linear_index_home_sign_base)));
        assertFalse(shown(view(R.id.linear_index_home_not_sign_base)));
        click(view(R.id.relative_index_home_sign_base));
        assertStarted(activity, SignInActivity.class);
        click(view(R.id.linear_index_home_msg_base));
        assertStarted(activity, MessageActivity.class);

        // User u2 must give the opposite screen, with no dot and the not-signed view, so this
        // state follows the stored user and not merely a past sign-in.
        signIn("u2");
        click(activity.findViewById(R.id.tv_index_tab_nine));
        click(activity.findViewById(R.id.tv_index_tab_home));
        AppHost.waitFor(() -> !shown(view(R.id.v_index_home_msg_point)) && shown(view(R.id.linear_index_home_not_sign_base)));
    }

    @Test
    public void floatEntryAndGuideOpenTheirPages() {
        openLoaded();
        // Both the float ad and the guide strip are waited for, as they may appear after loading.
        // Each tap must then start WebActivity with its own intent_url.
        AppHost.waitFor(() -> shown(view(R.id.drag_float_view_index_ad)) && shown(view(R.id.index_home_strategy_base)));
        click(view(R.id.image_float_index_ad));
        assertEquals("http://www.shopguide.example/act/summer", assertStarted(activity, WebActivity.class).getStringExtra("intent_url"));
        click(view(R.id.linear_index_home_strategy_btn));
        assertEquals("http://www.shopguide.example/guide", assertStarted(activity, WebActivity.class).getStringExtra("intent_url"));
        // Closing the float must hide it at once, with no wait.
        click(view(R.id.linear_float_close));
        assertFalse(shown(view(R.id.drag_float_view_index_ad)));
    }

    private Intent push(String bean) {
        // Builds the intent a push delivers. Gson parses the JSON into IntentDataBean, so the JSON
        // keys must match the bean's field names.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new Gson().fromJson(bean, IntentDataBean.class));
    }

    @Test
    public void pushIntentOpensItsUrlOrGoesToTheFirstPage() {
        openLoaded();
        // Type 6 with a url must open that url in WebActivity. Type 13 carries no url and must
        // instead bring the pager back to page 0, so the test first moves it to page 2 to make
        // that change visible.
        controller.newIntent(push("{\"type\":6,\"url\":\"http://www.shopguide.example/act/1\"}"));
        assertEquals("http://www.shopguide.example/act/1", assertStarted(activity, WebActivity.class).getStringExtra("intent_url"));
        pager().setCurrentItem(2);
        controller.newIntent(push("{\"type\":13}"));
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void serverDownShowsNetErrorWithRetryAndSettings() throws Exception {
        // openWithServerDown has already checked the error view and the settings link. After the
        // server restarts, reload must build the pager with all three pages and hide the error
        // view.
        openWithServerDown(R.id.tv_index_tab_home);

        AppHost.startServer();
        click(view(R.id.btn_net_error_reload));
        AppHost.waitFor(() -> pager().getAdapter() != null);
        assertEquals(3, pager().getAdapter().getCount());
        assertFalse(shown(view(R.id.linear_net_error_reload)));
    }
}
