package app.bridge;

import android.media.MediaPlayer;

import com.adivery.sdk.y1_2;

import ir.tapsell.sdk.PrerollVideoAdapter;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object owner;

    public CompletionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Kind 0 expects a y1_2 owner and passes the player on. Any other kind casts owner to the
        // preroll adapter and ignores the player.
        switch (kind) {
            case 0:
                y1_2.a((y1_2) owner, player);
                return;
            default:
                ((PrerollVideoAdapter) owner).notifyContentCompleted();
                return;
        }
    }
}
