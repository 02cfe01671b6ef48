// Stand-in: an obfuscated exception class that several libraries' exceptions share, the kind
// picking which. Kind 6 (app.wrappers.DelegateGetter) is kotlin-reflect's
// IllegalPropertyDelegateAccessException: a property's delegate could not be read.
package com.google.android.gms.internal.measurement;

public class g_2 extends Exception {
    public final int kind;

    public g_2(String message, Throwable cause, int kind) {
        super(message, cause);
        this.kind = kind;
    }
}
