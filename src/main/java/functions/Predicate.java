package functions;

/** Decides whether a stream value passes. */
public interface Predicate {
    boolean test(Object value) throws Exception;
}
