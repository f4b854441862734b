/*
 * Shared support for the app tests. It starts a local API server and routes the app's HTTP through
 * it with the JVM proxy properties, and launches IndexActivity under Robolectric. It waits by
 * alternating real sleeps with runs of the paused main looper. waitFor polls a condition in 50 ms
 * steps for up to ten seconds, and settle builds on it to wait until the visible text stops
 * changing. shownText and shownTextViews read only what is actually on screen, skipping hidden and
 * fully clipped views.
 */
package com.quabelor.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabelor.shoppingguide.page.index.IndexActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** The host's part for the start example and the tests: the stand-in server, the proxy, IndexActivity and waiting. */
public final class AppHost {
    public static ApiServer server;
    /**
     * The port is kept after stopServer and passed back to ApiServer.start, so the proxy
     * properties set earlier still match after a restart.
     */
    private static int port;

    /** Starts the stand-in server (on the port it had before, if any) and points the app's proxy at it. */
    public static void startServer() throws IOException {
        server = ApiServer.start(port);
        port = server.port();
        // These are the standard JVM HTTP proxy properties, so app requests that honour them go to
        // localhost on the server's port.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void stopServer() {
        server.stop();
    }

    public static IndexActivity startIndex() {
        // setup drives the activity through create, start, resume and visible before the wait for
        // its screen to settle.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /** Runs the main looper, letting answers from the io thread arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall-clock time, because each step really sleeps.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            step();
        }
        // One extra step after the condition holds lets tasks queued by the change run before the
        // caller asserts.
        step();
    }

    /** Waits until the activity's text has stayed the same for half a second. */
    public static void settle(Activity activity) {
        // Single-element arrays act as mutable holders, because the lambda can only capture
        // effectively final locals.
        String[] last = {""};
        int[] still = {0};
        waitFor(() -> {
            String now = shownText(activity.getWindow().getDecorView());
            still[0] = now.equals(last[0]) ? still[0] + 1 : 0;
            last[0] = now;
            // Each unchanged poll adds one and any change resets to 0. For example, if the text
            // becomes "A" and then stays the same, it takes 11 polls, about 550 ms, before this
            // returns.
            return still[0] >= 10;
        });
    }

    private static void step() {
        try {
            // The real sleep gives io threads time to post their answers, and idleFor then
            // advances the paused main looper by 50 ms and runs whatever is due.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The text of every TextView shown on the screen under the view, a line each. */
    public static String shownText(View view) {
        StringBuilder text = new StringBuilder();
        for (TextView shown : shownTextViews(view, new ArrayList<>())) {
            text.append(shown.getText()).append('\n');
        }
        return text.toString();
    }

    /** Adds every TextView shown on the screen under the view to the list, in the order they are laid out. */
    public static List<TextView> shownTextViews(View view, List<TextView> shown) {
        // isShown requires every ancestor to be visible, and getGlobalVisibleRect is false when
        // the view is clipped entirely away. TextView subclasses such as buttons count as single
        // entries, and nothing inside a hidden group is visited.
        if (view.isShown() && view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            shown.add((TextView) view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTextViews(((ViewGroup) view).getChildAt(i), shown);
            }
        }
        return shown;
    }
}
