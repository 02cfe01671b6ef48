// Stand-in for play-services' internal app-set-id fallback client (served by no registry under
// this name): the executor its fallback work runs on.
package adservices;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdManagerHolder {
    public Object executor;

    public AdManagerHolder() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public AdManagerHolder(ExecutorService executor) {
        this.executor = executor;
    }
}
