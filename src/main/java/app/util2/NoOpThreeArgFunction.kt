/*
 * Three-argument function that ignores its arguments and does nothing.
 */
package app.util2

import app.lambda.ThreeArgFunction

object NoOpThreeArgFunction : ThreeArgFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // No-op implementation
    }
}
