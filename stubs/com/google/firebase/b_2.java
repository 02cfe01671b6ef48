/*
 * Stand-in for the crash reporter's settings option flag (firebase internals under an obfuscated
 * name, no artifact in the build): one boolean.
 */
package com.google.firebase;

public final class b_2 {
    public final boolean enabled;

    public b_2(boolean enabled) {
        this.enabled = enabled;
    }
}
