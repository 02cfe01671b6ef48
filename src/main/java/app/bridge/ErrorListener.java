/*
 * MediaPlayer error listener. Kind 0 forwards the error, with the stored y1_2 owner, to y1_2.a.
 * Any other kind reports it to a CompletionEmitter owner as a NotificationSoundException.
 */
package app.bridge;

import android.media.MediaPlayer;

import com.adivery.sdk.y1_2;

import completion.CompletionEmitter;

import ir.dorravo.notification.push.NotificationSoundException;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object owner;

    public ErrorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        switch (kind) {
            case 0:
                // The y1_2 call decides whether MediaPlayer treats the error as handled.
                return y1_2.a((y1_2) owner, player, what, extra);
            default:
                ((CompletionEmitter) owner).onError(new NotificationSoundException(
                        "Preparing notification sound failed with error code " + what + ":" + extra, null));
                // Returning true marks the error as handled, so MediaPlayer does not also fire its
                // completion listener.
                return true;
        }
    }
}
