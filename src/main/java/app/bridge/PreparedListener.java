/*
 * MediaPlayer prepared listener with two modes picked by kind. Kind 0 passes the y1_2 owner, an
 * ImageView holder and the player to y1_2.a. Other kinds start the holder MediaPlayer, then swap
 * the CompletionEmitter owner's state to DISPOSED and signal completion.
 */
package app.bridge;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.adivery.sdk.y1_2;

import completion.CompletionEmitter;
import disposables.DisposableResource;
import disposal.DisposalState;
import scheduling.CompletionObserver;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;
    /**
     * An ImageView for kind 0 and a MediaPlayer for other kinds. In those other kinds, holder, not
     * the callback's player argument, is the one started.
     */
    public final Object holder;

    public PreparedListener(Object owner, int kind, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (kind) {
            case 0:
                y1_2.a((y1_2) owner, (ImageView) holder, player);
                return;
            default:
                CompletionEmitter ref = (CompletionEmitter) owner;
                MediaPlayer mediaPlayer = (MediaPlayer) holder;
                // If the emitter was disposed before preparation finished, playback is not
                // started.
                if (!DisposalState.isDisposed((DisposableResource) ref.get())) {
                    mediaPlayer.start();
                    Object current = ref.get();
                    DisposalState disposed = DisposalState.DISPOSED;
                    if (current != disposed) {
                        DisposableResource previous =
                                (DisposableResource) ref.getAndSet(disposed);
                        if (previous != disposed) {
                            try {
                                ((CompletionObserver) ref.observer).onComplete();
                            } finally {
                                // The resource held before the swap is disposed even if onComplete
                                // throws. Null means no resource was attached.
                                if (previous != null) {
                                    previous.dispose();
                                }
                            }
                        }
                    }
                }
        }
    }
}
