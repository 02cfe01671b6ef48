// Stand-in: play-services tasks' cancel callback: the registered OnCanceledListener (listener),
// read and called under lock.
package taskcallback;

public class CancelCallback {
    public final Object lock = new Object();
    public Object listener;

    public CancelCallback(Object listener) {
        this.listener = listener;
    }
}
