package functions;

/** Decides whether a stream value passes, as the message type filter does. */
public interface Function {
    boolean test(Object value) throws Exception;
}
