/*
 * Stand-in: kotlinx.coroutines' Dispatchers under its obfuscated name: a is the default
 * (shared-pool) dispatcher, handing on to Dispatchers.Default.
 */
package app.coroutine;

import kotlinx.coroutines.Dispatchers;

public final class e0_2 {
    public static final yg.f a = new yg.f(Dispatchers.getDefault());

    private e0_2() {
    }
}
