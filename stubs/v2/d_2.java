// Stand-in: the delegating scheduled executor's timed step for a Callable: when due, the callable
// runs on the executor's delegate and its result (or failure) completes the completer.
package v2;

import java.util.concurrent.Callable;

public final class d_2 implements Runnable {
    private final x6.e_2 owner;
    private final Callable<?> callable;
    private final r4.i_2 completer;

    public d_2(x6.e_2 owner, int kind, Callable<?> callable, r4.i_2 completer) {
        this.owner = owner;
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public void run() {
        owner.a.execute(() -> {
            try {
                completer.set(callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
