package functions;

/** A one-argument function, as the stream operators call it. */
public interface Supplier {
    Object apply(Object value) throws Exception;
}
