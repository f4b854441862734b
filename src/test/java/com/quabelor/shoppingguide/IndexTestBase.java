/*
 * Shared base for the index screen tests. The server is started before each test and stopped after
 * it, and open() builds IndexActivity and taps a tab. view() resolves ids inside the one framework
 * fragment that is not hidden, so lookups follow the current tab. click and pressBack always end
 * with the same AppHost.waitFor step before the test reads the screen. assertStarted and
 * assertOpensNetSettings each consume one started intent, so checks must follow the order in which
 * pages were started.
 */
package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in server for each test and reaches into the screens that IndexActivity shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class IndexTestBase {
    /**
     * Set by open(), and null until then. Tests may clear them so the activity can be collected.
     */
    protected ActivityController<IndexActivity> controller;
    protected IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    @After
    public void stopServer() {
        AppHost.stopServer();
    }

    /** Starts IndexActivity and taps the bottom tab with this id. */
    protected void open(int tabId) {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Settled before the tap, so start-up work has finished and the click lands on a built
        // screen.
        AppHost.settle(activity);
        activity.findViewById(tabId).performClick();
    }

    /** The view of the shown top-level screen. */
    protected View screen() {
        // The first fragment not hidden wins, so IndexActivity is expected to hide all tabs but
        // one. Null when none is shown, which makes view() throw.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getView();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // Casts to whatever type the caller assigns, so a wrong type fails with ClassCastException
        // where it is used. Null when the id is not in the shown screen.
        return (T) screen().findViewById(id);
    }

    /** The view of the pager's current page. */
    protected static <T extends View> T page(ViewPager pager) {
        // Goes through the support Fragment's host(), the framework fragment that owns the view.
        // Null until the pager has added that page and created its view.
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).host().getView();
    }

    protected static void click(View view) {
        view.performClick();
        // A condition already met, so each tap still passes through AppHost.waitFor before the
        // test goes on.
        AppHost.waitFor(() -> true);
    }

    protected static void signIn(String userId) {
        // commit() writes synchronously, so the id is stored before the next activity or tab reads
        // it. Nothing here refreshes a screen already running.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user_id", userId).commit();
    }

    /** Asserts that the activity started this page next, and gives its intent. */
    protected static Intent assertStarted(Activity from, Class<? extends Activity> page) {
        // Removes the next intent from the shadow's queue. If none was started, intent is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the tab with the server down, waits for its net error view and checks its 前往系统网络设置. */
    protected void openWithServerDown(int tabId) {
        // Stopped before the activity exists, so the tab's first load already fails.
        AppHost.stopServer();
        open(tabId);
        AppHost.waitFor(() -> shown(view(R.id.linear_net_error_reload)));
        assertOpensNetSettings(view(R.id.tv_net_error_go_net_setting));
    }

    /** Taps the error view's 前往系统网络设置 and asserts that the system's network settings were started. */
    protected void assertOpensNetSettings(View link) {
        click(link);
        // Consumes the next started intent, so the settings page must be the first page started
        // since the last check.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    protected void pressBack() {
        // Both down and up are sent, since the framework handles back when the key comes up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.waitFor(() -> true);
    }

    protected static boolean shown(View view) {
        // Checks only this view's own flag, so a visible view inside a hidden parent still counts
        // as shown.
        return view.getVisibility() == View.VISIBLE;
    }
}
