// Stand-in: RxJava's Consumer, under the name the app's stream copies use.
package functions;

/** Receives a value (or an error) from a stream. */
public interface Consumer {
    void accept(Object value) throws Exception;
}
