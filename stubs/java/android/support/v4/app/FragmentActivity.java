package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support library's FragmentActivity: an Activity whose s_() gives its fragment manager. */
public class FragmentActivity extends Activity {

    public h s_() {
        return new h(getFragmentManager());
    }
}
