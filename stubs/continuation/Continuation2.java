/* Stand-in: the kotlin standard library's Continuation under the name the coroutine copies use. */
package continuation;

import kotlin.coroutines.Continuation;

public interface Continuation2 extends Continuation<Object> {
}
