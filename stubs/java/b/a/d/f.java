package b.a.d;

import io.reactivex.functions.Consumer;

/** Stand-in for RxJava 2's Consumer under its obfuscated name: a(value) takes each value. */
public interface f<T> extends Consumer<T> {
    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}
