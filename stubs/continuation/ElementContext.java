/* Stand-in: the kotlin standard library's CoroutineContext under the name the coroutine copies use. */
package continuation;

import kotlin.coroutines.CoroutineContext;

public interface ElementContext extends CoroutineContext {
}
