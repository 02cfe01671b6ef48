// Stand-in: RxJava's Function (one value to another), under the name the app's stream copies use.
package functions;

/** Maps one value to another. */
public interface Mapper {
    Object apply(Object value) throws Exception;
}
