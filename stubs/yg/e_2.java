/*
 * Stand-in: kotlinx.coroutines' IO dispatcher type (DefaultIoScheduler, internal there) under its
 * obfuscated name; c is Dispatchers.IO, to which it hands every dispatch on.
 */
package yg;

import kotlinx.coroutines.Dispatchers;

public final class e_2 extends f {
    public static final e_2 c = new e_2();

    private e_2() {
        super(Dispatchers.getIO());
    }
}
