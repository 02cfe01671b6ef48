/*
 * Click listener that hands the stored y1_2 target and the clicked view to one of three static
 * y1_2 methods, selected by kind.
 */
package app.bridge;

import android.view.View;

import com.adivery.sdk.y1_2;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final y1_2 target;

    public ClickListener(y1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to b, kind 1 goes to c, and any other value goes to a.
        switch (kind) {
            case 0:
                y1_2.b(target, view);
                return;
            case 1:
                y1_2.c(target, view);
                return;
            default:
                y1_2.a(target, view);
                return;
        }
    }
}
