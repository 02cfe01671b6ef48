package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's step that adds one named value to a bundle of event data. */
public interface p6_2 {
    j8_2 d(i6_2 value);
}
