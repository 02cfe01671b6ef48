/*
 * Pauses the shared AdFillManager whenever the app loses audio focus, whether for a short time or
 * for good.
 */
package ir.tapsell.sdk;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AdFillManager player;

    public AudioFocusListener(AdFillManager player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Ducking (AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) and focus gain match no case and do
        // nothing, so playback is never resumed from here.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                player.pause();
                break;
        }
    }
}
