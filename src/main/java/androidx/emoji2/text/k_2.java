package androidx.emoji2.text;

import android.os.Handler;

import app.bridge.SwitchRunnable;
import ir.melderel.billingclient.util.DialogActivity;
import results.ResultHolder;

/**
 * A Runnable whose kind picks its action. Kind 11 (the billing dialog's install button, run on a
 * background executor): hands the device details holder and the dialog activity to the main
 * thread, where SwitchRunnable kind 11 fills the details and opens the page.
 */
public final class k_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public k_2(Object first, int kind, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                DialogActivity activity = (DialogActivity) first;
                ResultHolder holder = (ResultHolder) second;
                Handler uiHandler = (Handler) third;
                uiHandler.post(new SwitchRunnable(activity, 11, holder));
                return;
            }
        }
    }
}
