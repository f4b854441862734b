package b.a.i;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for RxJava 2's Schedulers under its obfuscated name: b() is the io scheduler. */
public final class a_2 {

    public static Scheduler b() {
        return Schedulers.io();
    }
}
