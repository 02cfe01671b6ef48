// Stand-in: RxJava's Predicate as the message type filter calls it, under the name the app's stream copies use.
package functions;

/** Decides whether a stream value passes, as the message type filter does. */
public interface Function {
    boolean test(Object value) throws Exception;
}
