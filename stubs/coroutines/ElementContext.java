/* Stand-in: the kotlin standard library's CoroutineContext under the name the coroutine copies use. */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface ElementContext extends CoroutineContext {
}
