package com.google.a.a.a.a.a;

/** Stand-in for the desugaring runtime's throwable extension under its obfuscated name: a() prints the stack trace. */
public final class a_2 {

    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
