package tasks;

import android.app.Application;
import android.content.Context;

import ir.tapsell.sdk.AdCallback;

/**
 * Background work on the app's context, picked by kind. Kind 0, run when the older network starts:
 * the cells the device sees are added to the network's user info (AdCallback's cell role).
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new AdCallback((Application) context.getApplicationContext()).collectCellInfo();
        }
    }
}
