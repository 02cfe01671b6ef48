package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Several roles share this class. o: reports an unexpected state to the log and goes on.
 */
public final class w9_2 {
    private w9_2() {
    }

    public static void o(String message) {
        Log.e("Tapsell", message);
    }
}
