/*
 * Stand-in: kotlinx.coroutines' SupervisorJob (SupervisorJobImpl, private there) under its
 * obfuscated name: a job whose children fail on their own without cancelling it or each other.
 */
package app.coroutine;

import kotlinx.coroutines.JobImpl;

public final class h1_2 extends JobImpl {
    public h1_2() {
        super(null);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
