package functions;

/** Receives a value (or an error) from a stream. */
public interface Consumer {
    void accept(Object value) throws Exception;
}
