package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of one flags class (a: its supplier; get(): the flags). */
public final class FlagHolder {
    public final FlagLoader a;

    public FlagHolder(Object flags) {
        this.a = new FlagLoader(flags);
    }

    /** The marker that the flag readers fetch (and only null-check) before reading a flag. */
    public Object get() {
        return a.get();
    }
}
