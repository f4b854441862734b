package android.support.v4.app;

import android.app.FragmentManager;

/** Stand-in for the support library's FragmentManager under its obfuscated name: wraps the framework's. */
public class h {
    public final FragmentManager manager;

    public h(FragmentManager manager) {
        this.manager = manager;
    }
}
