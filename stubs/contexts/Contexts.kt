/* Stand-in: the kotlin standard library's coroutine context types under the names the app's copies
 * use, and the fold step of CoroutineContext.plus. */
package contexts

import kotlin.coroutines.CoroutineContext

typealias ExecutionContext = CoroutineContext
typealias ContextElement = CoroutineContext.Element
typealias ContextKey = CoroutineContext.Key<*>

/** Kind 1: the fold step of CoroutineContext.plus (the accumulated context plus one element). */
class ContextFold(@JvmField val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = (acc as CoroutineContext) + element
}
