/*
 * A Runnable whose job is picked by the integer given at construction; instance and argument are
 * cast to match that job. Case 0 builds an AdIdTerminationListener from an Application and a
 * developer key and hands it, with the context, to a new thread. Case 1 passes an error message to
 * an AdRepository's listener. Any other value advances an AdRepository's run of requests, either
 * issuing the next one or resetting the count and releasing its semaphore.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import billboard.CallbackReportQueue;

import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundTask implements Runnable {

    public final int _classId;
    public final Object instance;
    public final Object argument;

    public BackgroundTask(Object instance, int _classId, Object argument) {
        this._classId = _classId;
        this.instance = instance;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Callers must pair each _classId with the matching argument types; a mismatch throws
        // ClassCastException when the task runs.
        switch (this._classId) {
            case 0: {
                Context context = ((Application) this.instance).getApplicationContext();
                AdIdTerminationListener adTermListener = new AdIdTerminationListener((Application) this.instance, (String) this.argument);
                new Thread(new androidx.media3.common.n_2(context, 14, adTermListener)).start();
                return;
            }
            case 1: {
                AdRepository repoManager = (AdRepository) this.instance;
                String message = (String) this.argument;
                TapsellAdRequestListener adListener = repoManager.adListener;
                // With no listener set, the failure is dropped and nothing is logged.
                if (adListener != null) {
                    adListener.onError(message);
                    SdkBaseComponent.logMessage(false, 4, SdkBaseComponent.buildTag("RepositoryManager"), "call failed callback", null);
                    return;
                }
                return;
            }
            default:
                AdRepository repository = (AdRepository) this.instance;
                CallbackReportQueue request = (CallbackReportQueue) this.argument;
                AtomicInteger atomicInteger = repository.requestedCount;
                // The counter is bumped before the check. With requestLimit 3, the calls that see
                // 1, 2 and 3 each issue doRequest. The call that sees 4 resets the count to 0 and
                // releases the semaphore instead.
                int remainingRequests = atomicInteger.incrementAndGet();
                int i = repository.requestLimit;
                if (remainingRequests <= i) {
                    StringBuilder sb = new StringBuilder("handleRemainingRequests: remainingRequests: ");
                    sb.append(remainingRequests);
                    sb.append(" maximumCount: ");
                    sb.append(i);
                    sb.append(" next Request ...");
                    SdkBaseComponent.logMessage(false, 3, SdkBaseComponent.buildTag("RepositoryManager"), sb.toString(), null);
                    repository.doRequest(request);
                    return;
                }
                atomicInteger.set(0);
                repository.requestSemaphore.release();
                return;
        }
    }
}
