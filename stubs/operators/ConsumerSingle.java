// Stand-in: RxJava's doOnSuccess single operator, under the name the app's copy uses.
package operators;

/** A single whose success value is handed to a consumer before downstream sees it. */
public final class ConsumerSingle {
    public final Object source;
    public final Object consumer;

    public ConsumerSingle(Object source, Object consumer) {
        this.source = source;
        this.consumer = consumer;
    }
}
