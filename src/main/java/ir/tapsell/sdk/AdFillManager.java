/*
 * Drives the on-screen controls of a native video ad: it picks the icon drawables once, then
 * shows, hides and sizes a status text, play icon, mute button and fullscreen button for each
 * player state, and forwards play, pause and mute to the video player. The constructor fills only
 * the drawables and the ad model. The caller must assign the public view fields and videoPlayer
 * before calling updateViewState, setMuted or play. Mute, pause and start flags are mirrored into
 * the shared ad model so later calls can re-apply them.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeVideoAdModel;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoBitmapDrawableSet;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoIconSet;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

public final class AdFillManager {

    /**
     * Full display width in pixels from system resources, read once when the object is built.
     * Every icon size below divides it: for example, 1080 gives a 154 px play icon (1080 / 7) and
     * 90 px corner buttons (1080 / 12).
     */
    public final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public final TapsellNativeVideoAdModel adModel;

    public final Drawable fullScreenDrawable;
    public final Drawable soundOffDrawable;
    public final Drawable soundOnDrawable;
    public final Drawable playDrawable;
    public final Drawable replayDrawable;

    public TextView statusText;
    public ImageView playIcon;
    public ImageView topLeftIcon;
    public ImageView muteButton;
    public ImageView fullScreenButton;
    public View progressView;

    public TapsellNativeVideoPlayer videoPlayer;

    public AdFillManager(Context context, TapsellNativeVideoAdModel adModel, TapsellNativeVideoIconSet icons) {
        this.adModel = adModel;

        TapsellNativeVideoBitmapDrawableSet devDrawableSet = new TapsellNativeVideoBitmapDrawableSet(context, icons);

        // Each of these drawables prefers the developer-supplied bitmap from the icon set and
        // falls back to the bundled resource only when that bitmap is null.
        fullScreenDrawable =
                devDrawableSet.getFullscreenBitmapDrawable() != null
                        ? devDrawableSet.getFullscreenBitmapDrawable()
                        : context.getResources().getDrawable(R.drawable.ic_fullscreen);

        soundOffDrawable =
                devDrawableSet.getSoundOffBitmapDrawable() != null
                        ? devDrawableSet.getSoundOffBitmapDrawable()
                        : context.getResources().getDrawable(R.drawable.ic_sound_off);

        soundOnDrawable =
                devDrawableSet.getSoundOnBitmapDrawable() != null
                        ? devDrawableSet.getSoundOnBitmapDrawable()
                        : context.getResources().getDrawable(R.drawable.ic_sound_on);

        playDrawable =
                devDrawableSet.getPlayBitmapDrawable() != null
                        ? devDrawableSet.getPlayBitmapDrawable()
                        : context.getResources().getDrawable(R.drawable.ic_play);

        replayDrawable =
                devDrawableSet.getReplayBitmapDrawable() != null
                        ? devDrawableSet.getReplayBitmapDrawable()
                        : context.getResources().getDrawable(R.drawable.ic_replay);

        if (devDrawableSet.getSkipBitmapDrawable() != null)
            devDrawableSet.getSkipBitmapDrawable();
        else
            context.getResources().getDrawable(R.drawable.ic_skip);
    }

    /**
     * Reads the context from videoPlayer, so the player must already be set. Both corner buttons
     * are hidden first, and only UNMUTED, MUTED and PLAYING show them again, so every other state
     * leaves them hidden.
     */
    public final void updateViewState(PlayerState state) {
        Context context = videoPlayer.getContext();
        muteButton.setVisibility(View.INVISIBLE);
        fullScreenButton.setVisibility(View.INVISIBLE);
        switch (state) {
            case LOADING:
                statusText.setText("در حال دریافت ویدیو ...");
                statusText.setTextColor(Color.WHITE);
                statusText.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                break;
            case UNMUTED:
                muteButton.setImageDrawable(soundOnDrawable);
                // The buttons reappear only if the ad model allows them; with a null model they
                // stay hidden.
                if (adModel != null && adModel.isFullScreenBtnEnabled())
                    fullScreenButton.setVisibility(View.VISIBLE);
                if (adModel != null && adModel.isMuteVideoBtnEnabled())
                    muteButton.setVisibility(View.VISIBLE);
                break;
            case MUTED:
                muteButton.setImageDrawable(soundOffDrawable);
                if (adModel != null && adModel.isFullScreenBtnEnabled())
                    fullScreenButton.setVisibility(View.VISIBLE);
                if (adModel != null && adModel.isMuteVideoBtnEnabled())
                    muteButton.setVisibility(View.VISIBLE);
                break;
            case PAUSED:
                // The play icon URL comes from the cached SDK configuration. When the config or
                // its asset block is missing, an empty URL is passed, with playDrawable handed to
                // the loader alongside it.
                SdkConfigurationResponseModel sdkConfig = AppUtils.getCachedConfig();
                String playUrl =
                        sdkConfig != null && sdkConfig.getSspAsset() != null
                                ? sdkConfig.getSspAsset().getPlayVideoIconUrl()
                                : "";

                ImageUtils.loadImage(playIcon, playUrl, playDrawable);

                playIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                statusText.setText("بروز خطا در پخش ویدیو");
                statusText.setTextColor(Color.WHITE);
                statusText.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                break;
            case REPLAY:
                // Sets the replay image directly; the play image comes back only when a later
                // PAUSED state reloads the icon.
                playIcon.setImageDrawable(replayDrawable);
                playIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                playIcon.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                if (adModel != null && adModel.isFullScreenBtnEnabled())
                    fullScreenButton.setVisibility(View.VISIBLE);
                if (adModel != null && adModel.isMuteVideoBtnEnabled())
                    muteButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Layout parameters are rebuilt on every call, whatever the state. The play icon is a
        // centred square one seventh of the screen width, and the three corner controls are
        // squares one twelfth of it.
        FrameLayout.LayoutParams playIconParams =
                new FrameLayout.LayoutParams(screenWidth / 7, screenWidth / 7);

        FrameLayout.LayoutParams toolbarIconParams =
                new FrameLayout.LayoutParams(
                        screenWidth / 12, screenWidth / 12);

        FrameLayout.LayoutParams fullScreenImageParams =
                new FrameLayout.LayoutParams(
                        screenWidth / 12, screenWidth / 12);

        FrameLayout.LayoutParams muteImageParams =
                new FrameLayout.LayoutParams(
                        screenWidth / 12, screenWidth / 12);

        playIconParams.gravity = Gravity.CENTER;
        toolbarIconParams.gravity = Gravity.START | Gravity.TOP;
        toolbarIconParams.setMargins(
                (int) android.support.v4.media.session.b_2.A(context.getResources(), 8.0F),
                (int) android.support.v4.media.session.b_2.A(context.getResources(), 8.0F),
                (int) android.support.v4.media.session.b_2.A(context.getResources(), 8.0F),
                (int) android.support.v4.media.session.b_2.A(context.getResources(), 8.0F));
        // Mute sits bottom-right and fullscreen bottom-left, while the toolbar icon takes the
        // top-left corner with equal margins on all sides.
        muteImageParams.gravity = Gravity.END | Gravity.BOTTOM;
        fullScreenImageParams.gravity = Gravity.START | Gravity.BOTTOM;

        playIcon.setLayoutParams(playIconParams);
        topLeftIcon.setLayoutParams(toolbarIconParams);
        muteButton.setLayoutParams(muteImageParams);
        fullScreenButton.setLayoutParams(fullScreenImageParams);
        playIcon.requestLayout();
        muteButton.requestLayout();
        fullScreenButton.requestLayout();
    }

    /**
     * Returns early without touching the model when no player is attached. Otherwise adModel is
     * used without a null check, so it must be non-null. The flag is stored first so that play()
     * can re-apply a mute later.
     */
    public final void setMuted(boolean isMuted) {
        if (videoPlayer == null) return;

        adModel.setMuteVideo(isMuted);
        if (isMuted) {
            videoPlayer.muteVideo();
            updateViewState(PlayerState.MUTED);
        } else {
            videoPlayer.unMuteVideo();
            updateViewState(PlayerState.UNMUTED);
        }
    }

    public final boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /**
     * The paused flag is recorded only when a player exists to pause; play() clears it later.
     */
    public final void pause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
            if (adModel != null) {
                adModel.setPaused(true);
            }
        }
    }

    /**
     * Reports the ad as in progress before starting, provided the model, its suggestion, the
     * player and the player's context all exist. Only muting is re-applied from the model; an
     * unmuted model does not trigger unMuteVideo here.
     */
    public final void play() {
        if (adModel != null && adModel.getAdSuggestion() != null && videoPlayer != null && videoPlayer.getContext() != null) {
            adModel.getAdSuggestion().reportAdIsDoing(videoPlayer.getContext());
        }

        if (videoPlayer != null) {
            if (adModel != null) {
                videoPlayer.setAutoPlay(adModel.isAutoStartVideo());
                if (adModel.isMuteVideo()) {
                    videoPlayer.muteVideo();
                    updateViewState(PlayerState.MUTED);
                }
            }
            videoPlayer.start();
            // The first start sets videoStarted, and later starts only clear a pending pause. For
            // example, the first play() turns started from false to true. After pause(), a second
            // play() finds started already true and paused true, and sets paused to false.
            if (adModel != null && !adModel.isVideoStarted()) {
                adModel.setVideoStarted(true);
            } else {
                if (adModel != null && adModel.isPaused()) {
                    adModel.setPaused(false);
                }
            }
        }
    }
}
