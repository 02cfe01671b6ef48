package com.google.android.gms.internal.measurement;

/** Stand-in: RxJava's undeliverable exception under an obfuscated name (an error no consumer could take). */
public final class mi extends IllegalStateException {
    public mi(String message, Throwable cause) {
        super(message, cause);
    }
}
