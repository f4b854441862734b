/*
 * Run as a test by hand rather than as a check, and configured only through system properties. The
 * steps must go in this order: the server is set up, a user is stored, and only then is the
 * activity started, so the screen starts with that state. After the chosen tab is shown, each tap
 * is followed by settling, drawing and printing. The final draw fills the bitmap that is saved.
 */
package com.quabelor.shoppingguide;

import static com.quabelor.shoppingguide.AppHost.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Starts the app as a user would, with Robolectric as its host: the stand-in server, IndexActivity, the tab
 * named by -Dtab (首页, 9.9包邮, 咚咚抢, 超级分类 or 收藏); prints the text the screen shows and saves
 * target/screen-<tab>.png. -Duser=<id> signs that user in first; -Dnet=off has the server down from the start, -Dnet=lost takes it down once the tab
 * is shown; -Dtap=<text>,<text>... then taps the shown controls with these texts in turn and prints the page each
 * tap starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexStart {

    @Test
    public void start() throws Exception {
        // Without -Dtab the home tab's label is used, and without -Dnet the server stays up.
        String tab = System.getProperty("tab", "首页");
        String net = System.getProperty("net", "on");
        AppHost.startServer();
        // For net=off the server is still started first and then stopped before the activity
        // exists, so the first load already finds it down.
        if (net.equals("off")) {
            AppHost.stopServer();
        }
        if (System.getProperty("user") != null) {
            IndexTestBase.signIn(System.getProperty("user"));
        }
        IndexActivity activity = AppHost.startIndex();
        // The tab bar is taken as the parent of the home tab, and every touchable in it is read as
        // a TextView. A -Dtab matching no label clicks nothing, leaving the tab shown at start.
        View tabBar = (View) activity.findViewById(R.id.tv_index_tab_home).getParent();
        for (View view : tabBar.getTouchables()) {
            if (((TextView) view).getText().toString().equals(tab)) {
                view.performClick();
            }
        }
        settle(activity);
        View window = activity.getWindow().getDecorView();
        // Sized from the decor view after settle, so layout has already given it a width and
        // height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("---- " + tab + " ----\n" + AppHost.shownText(window) + "----");
        printStarted(activity);
        // net=lost drops the server only after the first screen was printed, so the taps that
        // follow meet no server.
        if (net.equals("lost")) {
            AppHost.stopServer();
        }
        // An empty -Dtap splits into one empty string, and empty items between commas are skipped
        // the same way.
        for (String text : System.getProperty("tap", "").split(",")) {
            if (!text.isEmpty()) {
                View control = find(window, text);
                // find gives the matching TextView. The loop climbs to its nearest clickable
                // ancestor, since a label often sits inside a clickable row. If no shown text
                // matches, control is null and this line throws.
                while (!control.isClickable()) {
                    control = (View) control.getParent();
                }
                control.performClick();
                settle(activity);
                // Nothing draws on this host by itself: two draws finish a page scroll that the tap started.
                window.draw(canvas);
                window.draw(canvas);
                settle(activity);
                System.out.println("---- tapped " + text + " ----\n" + AppHost.shownText(window) + "----");
                printStarted(activity);
            }
        }
        // One last draw so the bitmap holds the screen as it ends. The target folder must exist,
        // or FileOutputStream throws.
        window.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/screen-" + tab + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With off or lost the server is already down, so only on stops it here.
        if (net.equals("on")) {
            AppHost.stopServer();
        }
    }

    private static void printStarted(Activity activity) {
        // Drains every started intent, so each print lists only what the last step started.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + started);
        }
    }

    /** The first TextView shown on the screen under the view whose text begins with this text. */
    private static View find(View view, String text) {
        // The list is passed in for shownTextViews to fill. The first match in that order wins, so
        // a short text can pick an earlier, longer label.
        for (TextView shown : AppHost.shownTextViews(view, new ArrayList<>())) {
            if (shown.getText().toString().startsWith(text)) {
                return shown;
            }
        }
        return null;
    }
}
