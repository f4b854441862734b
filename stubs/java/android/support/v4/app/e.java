package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its obfuscated name. Its life cycle runs on the
 * framework's android.app.Fragment: {@link Host} is added to a FragmentManager and forwards each callback.
 */
public class e {
    private final Host host = new Host(this);
    private Bundle arguments;

    /** The framework fragment that carries this one. */
    public Host host() {
        return host;
    }

    /** Set arguments. */
    public void g(Bundle args) {
        arguments = args;
    }

    /** Arguments. */
    public Bundle P_() {
        return arguments;
    }

    /** Activity. */
    public FragmentActivity o() {
        return (FragmentActivity) host.getActivity();
    }

    /** Context. */
    public Context ae_() {
        return host.getContext();
    }

    /** Child fragment manager. */
    public h r() {
        return new h(host.getChildFragmentManager());
    }

    /** Visible to the user or not, as a pager or the index screen tells. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /** Attach. */
    public void a(Context context) {
    }

    /** Create. */
    public void b(Bundle savedInstanceState) {
    }

    /** Create view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Resume. */
    public void w_() {
    }

    /** Pause. */
    public void x_() {
    }

    /** Destroy view. */
    public void i() {
    }

    /** Destroy. */
    public void ac_() {
    }

    public static class Host extends android.app.Fragment {
        private final e fragment;

        public Host(e fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            fragment.a(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.b(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.a(inflater, container, savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.w_();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment.x_();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.i();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.ac_();
        }
    }
}
