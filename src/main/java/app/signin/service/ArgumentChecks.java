package app.signin.service;

import com.google.android.gms.common.internal.Preconditions;

/** Argument checks, handed on to play-services' Preconditions. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Returns the string, or throws IllegalArgumentException when it is null or empty. */
    public static String checkString(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
