/*
 * Click listener whose action depends on the kind given at construction: kind 0 reads a static
 * value from VideoPlayerView, and any other kind reads one from ContentWebView.
 */
package billboard;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public ClickHandler(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                int i = VideoPlayerView.INITIAL_STATE;
                return;
            default:
                int i2 = ContentWebView.DEFAULT_VALUE;
                return;
        }
    }
}
