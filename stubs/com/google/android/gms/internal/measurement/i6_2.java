package com.google.android.gms.internal.measurement;

/** Stand-in: one value of the measurement library's event data. */
public class i6_2 {
}
