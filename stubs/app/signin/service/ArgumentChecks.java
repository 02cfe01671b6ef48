// Stand-in: Play services' argument checks under the name the measurement flag store calls; hands on to Preconditions.
package app.signin.service;

import com.google.android.gms.common.internal.Preconditions;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Returns the string, or throws IllegalArgumentException when it is null or empty. */
    public static String checkString(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
