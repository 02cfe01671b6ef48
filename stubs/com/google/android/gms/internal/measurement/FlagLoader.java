package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's memoizing supplier of one flags class's instance. */
public final class FlagLoader {
    private final Object flags;

    public FlagLoader(Object flags) {
        this.flags = flags;
    }

    public Object get() {
        return flags;
    }
}
