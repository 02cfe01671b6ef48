/*
 * Adjusts a TapsellPlayerView's audio as playback reaches the ready state. The first ready state
 * sets mute from the device ringer mode and marks volumeConfigured. Later ready states apply the
 * view's muted flag, either silencing the player or matching the device music volume, and report
 * the change to the view's eventListener. Every ready state ends by posting a runnable to the
 * view.
 */
package ir.tapsell.sdk;

import android.media.AudioManager;

import androidx.media3.common.Player;

public final class PlayerVolumeListener implements Player.Listener {
    /**
     * The view whose player, context, flags and listener are read and updated on each state
     * change.
     */
    public final TapsellPlayerView owner;

    public PlayerVolumeListener(TapsellPlayerView tapsellPlayerView) {
        this.owner = tapsellPlayerView;
    }

    @Override  // androidx.media3.common.Player$Listener
    public final void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        // Media3 states: buffering (2) and ended (4) return early, ready (3) does the work, and
        // idle falls out of the switch doing nothing.
        switch (playbackState) {
            case 2:
            case 4: {
                return;
            }
            case 3: {
                TapsellPlayerView tapsellPlayerView = this.owner;
                // volumeConfigured makes the ringer-based choice happen once per view; after that
                // the muted flag decides.
                if (!tapsellPlayerView.volumeConfigured) {
                    // First ready state: follow the device ringer mode
                    tapsellPlayerView.volumeConfigured = true;
                    AudioManager audioManager1 = (AudioManager) tapsellPlayerView.getContext().getSystemService("audio");
                    if (audioManager1 != null) {
                        // Silent (0) and vibrate (1) mute and normal (2) unmutes. With no
                        // AudioManager or an unlisted mode, the volume is left as it is.
                        switch (audioManager1.getRingerMode()) {
                            case 1: {
                                tapsellPlayerView.mute();
                                break;
                            }
                            case 2: {
                                tapsellPlayerView.unmute();
                                break;
                            }
                            case 0: {
                                tapsellPlayerView.mute();
                                break;
                            }
                        }
                    }
                }
                else {
                    // When muted, gain is set to 0 and the listener is told; the eventListener
                    // must be a SdkDispatcher or the cast fails.
                    if (tapsellPlayerView.muted) {
                        tapsellPlayerView.getPlayer().setVolume(0f);
                        AdEventListener adEventListener = tapsellPlayerView.eventListener;
                        if (adEventListener != null) {
                            ((SdkDispatcher) adEventListener).muteVideo();
                        }

                    }
                    else {
                        AudioManager audioManager0 = (AudioManager) tapsellPlayerView.getContext().getSystemService("audio");
                        if (audioManager0 != null) {
                            // The music stream volume is scaled to a 0..1 gain. For
                            // example, 7 of 15 gives 7/15 = 0.47. A maximum of 0 would give
                            // a non-finite gain.
                            int streamVolume = audioManager0.getStreamVolume(3);
                            int streamMaxVolume = audioManager0.getStreamMaxVolume(3);
                            tapsellPlayerView.getPlayer().setVolume(((float) streamVolume) / streamMaxVolume);
                            // Unmute is reported only when an AudioManager was available to set
                            // the volume.
                            AdEventListener adEventListener1 = tapsellPlayerView.eventListener;
                            if (adEventListener1 != null) {
                                ((SdkDispatcher) adEventListener1).unmuteVideo();
                            }
                        }
                    }
                }

                // Posted after the volume work on every ready state, the first one included.
                tapsellPlayerView.post(new androidx.activity.b_2(this, 16));
                break;
            }
        }
    }
}
