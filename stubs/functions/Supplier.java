// Stand-in: RxJava's Function as the operators call it, under the name the app's stream copies use.
package functions;

/** A one-argument function, as the stream operators call it. */
public interface Supplier {
    Object apply(Object value) throws Exception;
}
