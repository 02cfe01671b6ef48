// Stand-in: the completer of a delegating scheduled future (firebase concurrency internals): set
// and setException complete the future that the scheduler hands out.
package r4;

import java.util.concurrent.CompletableFuture;

public final class i_2 {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable error) {
        future.completeExceptionally(error);
    }
}
