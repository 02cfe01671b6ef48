// Stand-in: RxJava's Flowable.bufferSize() (the initial capacity of drain queues), under the name the app's copies read.
package scheduling;

/** The initial capacity of the queues that hold values waiting for a drain. */
public final class QueueDefaults {
    public static final int capacity = 128;

    private QueueDefaults() {
    }
}
