/*
 * Runs the wrapped function once per run() call; every type value takes the same path.
 */
package app.task

class FunctionRunnable(
    val function: () -> Unit,
    val type: Int,
) : Runnable {
    override fun run() {
        when(type) {
            0 -> function()
            1 -> function()
            2 -> function()
            3 -> function()
            4 -> function()
            else -> function()
        }
    }
}
