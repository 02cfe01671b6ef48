/* Stand-in: the kotlin standard library's Continuation under the name the SuspendLambda copies use. */
package continuation;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
