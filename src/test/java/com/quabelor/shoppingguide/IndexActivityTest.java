/*
 * Checks IndexActivity as a whole. A tab switch must leave exactly one framework fragment shown,
 * and back must first close an open pop before it finishes the activity. After destroy, the
 * activity must become collectable, and answers that arrive late must log no errors. LOADING_TABS
 * is shared by the last two tests, and both sign a user in first so the user-dependent screens
 * load too.
 */
package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.util.Log;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;

public class IndexActivityTest extends IndexTestBase {

    @Test
    public void tabShowsItsScreenAndBackGoesThroughTheShownScreen() {
        open(R.id.tv_index_tab_ddq);
        assertNotNull(view(R.id.recycler_indicator));
        // Counts the fragments that are not hidden. Exactly one means that switching tabs hides
        // the other screens.
        int shown = 0;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            shown += fragment.isHidden() ? 0 : 1;
        }
        assertEquals(1, shown);
        assertTrue(activity.findViewById(R.id.tv_index_tab_ddq).isSelected());

        click(activity.findViewById(R.id.tv_index_tab_home));
        click(view(R.id.linear_index_home_category_pick_open));
        // The first back must only close the category pop and keep the activity, while the second
        // back finishes it.
        pressBack();
        AppHost.waitFor(() -> !shown(view(R.id.index_home_category_pop_base)));
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    /**
     * Every tab except home; each is tapped in turn so that its screen is built before the
     * activity goes away.
     */
    private static final int[] LOADING_TABS = {R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_category, R.id.tv_index_tab_collect};

    @Test
    public void leavingTheAppLetsItsScreensGo() throws Exception {
        signIn("u1");
        open(R.id.tv_index_tab_home);
        for (int tab : LOADING_TABS) {
            activity.findViewById(tab).performClick();
            AppHost.settle(activity);
        }
        // Only a weak reference stays, and the test's own fields are cleared. The activity can
        // therefore be collected only if nothing the app made still holds it. gc is retried up to
        // 20 times, 50 ms apart.
        WeakReference<IndexActivity> left = new WeakReference<>(activity);
        controller.pause().stop().destroy();
        controller = null;
        activity = null;
        for (int i = 0; i < 20 && left.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(left.get());
    }

    @Test
    public void answersArrivingAfterLeavingAreDropped() {
        signIn("u1");
        for (int tab : LOADING_TABS) {
            // A fresh activity for each tab, with the log cleared, so that only this round's
            // messages are checked.
            controller = Robolectric.buildActivity(IndexActivity.class).setup();
            ShadowLog.clear();
            controller.get().findViewById(tab).performClick();
            controller.pause().stop().destroy();
            // The condition checks only the clock, so this is a one-second wait through
            // AppHost.waitFor, long enough for answers to the tap's requests to come back.
            long end = System.currentTimeMillis() + 1000;
            AppHost.waitFor(() -> System.currentTimeMillis() > end);
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("ShoppingGuide")) {
                // Any ERROR under the ShoppingGuide tag fails, with the log message as the
                // assertion text.
                assertNotEquals(log.msg, Log.ERROR, log.type);
            }
        }
    }
}
