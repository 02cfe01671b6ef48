/* Stand-in: kotlinx.coroutines' Job key under the name the app's coroutine copies use. */
package coroutines

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object Jobs {
    @JvmField val key: CoroutineContext.Key<Job> = Job
}
