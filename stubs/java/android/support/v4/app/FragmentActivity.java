/*
 * Returns a new wrapper on each call, unlike the library's single manager.
 */
package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support library's FragmentActivity: an Activity that gives its fragment manager. */
public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
