package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's flag accessor (key and default); get() gives the value. */
public class ff_2 {
    private final Object value;

    public ff_2(Object value) {
        this.value = value;
    }

    /** The flag's value: no flag service is reached here, so it is the default the caller gave. */
    public Object get() {
        return value;
    }
}
