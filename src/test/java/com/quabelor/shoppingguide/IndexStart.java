package com.quabelor.shoppingguide;

import static com.quabelor.shoppingguide.AppHost.settle;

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

/**
 * Starts the app as a user would, with Robolectric as its host: the stand-in server, IndexActivity, the tab
 * named by -Dtab (首页, 9.9包邮, 咚咚抢, 超级分类 or 收藏); prints the text the screen shows and saves
 * target/screen-<tab>.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexStart {

    @Test
    public void start() throws Exception {
        String tab = System.getProperty("tab", "首页");
        AppHost.startServer();
        IndexActivity activity = AppHost.startIndex();
        View tabBar = (View) activity.findViewById(R.id.tv_index_tab_home).getParent();
        for (View view : tabBar.getTouchables()) {
            if (((TextView) view).getText().toString().equals(tab)) {
                view.performClick();
            }
        }
        settle(activity);
        View window = activity.getWindow().getDecorView();
        System.out.println("---- " + tab + " ----\n" + AppHost.shownText(window) + "----");
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + tab + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.stopServer();
    }
}
