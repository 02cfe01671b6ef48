/*
 * Routes a view click to one of two static handlers in n_2, chosen by the kind given at
 * construction: 0 calls n_2.a and any other value calls n_2.b, each with the stored target and the
 * clicked view.
 */
package app.bridge;

import android.view.View;

import com.adivery.sdk.q1_2;

public final class ClickListenerAdapter implements View.OnClickListener {

    public final int kind;
    public final q1_2 target;

    public ClickListenerAdapter(q1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                com.adivery.sdk.n_2.a(this.target, view);
                return;
            default:
                com.adivery.sdk.n_2.b(this.target, view);
        }
    }
}
