/*
 * Stand-in for the crash reporter's common utilities (firebase-crashlytics internals, no artifact in
 * the build): b closes a stream quietly, logging a failure with the given message.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class g_2 {
    private g_2() {}

    public static void b(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
