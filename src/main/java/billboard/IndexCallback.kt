/*
 * No-argument callback that records its index with the completion tracker, and every kind value
 * does the same.
 */
package billboard

import kotlin.jvm.internal.Lambda
import sync.CompletionCounter as InstallTracker

internal class IndexCallback(val listener: InstallTracker, val index: Int, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> listener.record(index)
            else -> listener.record(index)
        }
    }
}
