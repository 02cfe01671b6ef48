package com.google.firebase.crashlytics.internal.common;

/**
 * A named value: kind 4 is a marker symbol (semaphore states), kind 3 a query's SQL text.
 */
public final class b0_2 {
    public final String a;
    public final int kind;

    public b0_2(String text, int kind) {
        this.a = text;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind == 4 ? "<" + a + ">" : a;
    }
}
