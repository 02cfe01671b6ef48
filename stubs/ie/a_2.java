// Stand-in: the standard library's coroutine suspension marker under an obfuscated name.
package ie;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** The suspension marker of the standard library's coroutines under its obfuscated name. */
public final class a_2 {
    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    private a_2() {
    }
}
