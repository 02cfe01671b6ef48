// Stand-in: RxJava's SpscLinkedArrayQueue, handed on to an ArrayDeque, under the name the app's copies use.
package queues;

import java.util.ArrayDeque;

/**
 * A first-in first-out queue of values that grows as needed from its initial capacity. Not locked
 * itself: callers that offer or poll from several threads lock it (app.rx.CallableSource).
 */
public final class LinkedArrayQueue {
    private final ArrayDeque<Object> items;

    public LinkedArrayQueue(int capacity) {
        this.items = new ArrayDeque<>(capacity);
    }

    public boolean offer(Object value) {
        return items.offer(value);
    }

    /** The oldest value, removed, or null when empty. */
    public Object poll() {
        return items.poll();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
