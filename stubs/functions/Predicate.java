// Stand-in: RxJava's Predicate, under the name the app's stream copies use.
package functions;

/** Decides whether a stream value passes. */
public interface Predicate {
    boolean test(Object value) throws Exception;
}
