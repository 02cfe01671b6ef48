/*
 * One click handler serving two controls: action 0 opens the player's ad in fullscreen, and any
 * other action toggles the player's mute state.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.view.View;

import ir.tapsell.sdk.models.tapsellModel.TapsellNativeVideoAdModel;

public final class VideoControlListener implements View.OnClickListener {

    public final int action;
    public final AdFillManager player;

    public VideoControlListener(AdFillManager player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                AdFillManager videoPlayer = this.player;
                // Fullscreen needs the player view, its context and a loaded ad model; if any of
                // them is missing, the click does nothing.
                if (videoPlayer.videoPlayer != null) {
                    Context context = videoPlayer.videoPlayer.getContext();
                    TapsellNativeVideoAdModel videoAdModel = videoPlayer.adModel;

                    if (videoAdModel != null && context != null) {
                        // The ad suggestion taken from the model is what gets played fullscreen,
                        // using the view's own context.
                        videoPlayer.videoPlayer.fullscreenVideo(context, videoAdModel.getAdSuggestion());
                    }

                }
                break;
            // Every action other than 0 reaches the mute toggle, not just one particular value.
            default:
                AdFillManager nativeVideoOverlay = this.player;
                // Mute is set to the opposite of the view's current state, so repeated clicks
                // alternate between muted and unmuted.
                nativeVideoOverlay.setMuted(!nativeVideoOverlay.videoPlayer.isMuted());
                break;
        }
    }
}
