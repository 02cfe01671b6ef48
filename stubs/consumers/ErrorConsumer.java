// Stand-in: RxJava's Consumer of a Throwable (doOnError's action), under the name the app's copies use.
package consumers;

/** Receives an error. */
public interface ErrorConsumer {
    void accept(Throwable error) throws Exception;
}
