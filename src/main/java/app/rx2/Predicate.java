package app.rx2;

import kotlin.jvm.functions.Function1;

/**
 * A filter of a subscriber's chain: test answers whether a value passes.
 */
public final class Predicate {
    public final Function1 test;

    public Predicate(Function1 test) {
        this.test = test;
    }
}
