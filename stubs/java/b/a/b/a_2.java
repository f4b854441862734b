package b.a.b;

/** Stand-in for RxJava 2's CompositeDisposable under its obfuscated name; the app only creates it. */
public class a_2 {
}
