/*
 * Runs one of three jobs picked by the mode fixed at construction, and casts the untyped fields to
 * whatever that mode needs. Mode 0 reports a playing media player's progress and completion to
 * listener lists, then calls the session's startPlayback. Mode 1 loads a stored ad for the zone
 * and ad id. If the ad is invalid, expired, already marked or unsupported, it hands the show
 * listener to a d_2 with a code. Otherwise it marks the ad, subscribes the listener and posts an
 * activity intent to the main thread. Any other mode runs a block inside an optional trace section
 * and reports success or failure.
 */
package billboard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;

import androidx.core.app.g_2;
import androidx.lifecycle.a0_2;
import androidx.media3.common.Player;

import completion.ResultListener;

import app.dispatch.AdSession;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;
import ir.tapsell.sdk.d_2;
import ir.tapsell.sdk.SdkDispatcher;
import ir.tapsell.sdk.q0_2;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.device.Duration;

import tasks.FailureResult;
import tasks.SuccessResult;
import tasks.TaskContext;

import tracing.Utils;

public final class DispatchTask implements Runnable {

    // fields whose meaning is switched on 'mode'
    public final Object listener;
    /**
     * Every mode uses this: it is the zone passed to startPlayback, the zone for the ad lookup and
     * the ZONE_ID extra, or the trace section name.
     */
    public final String zoneId;
    public final Object payload;
    public final Object callback;
    public final Object options;
    /**
     * 0 selects the player job, 1 the ad show job, and any other value the traced block job.
     */
    public final int mode;

    /**
     * Builds a mode 0 task; the scope is stored in options and passed on unchanged to
     * startPlayback.
     */
    public DispatchTask(Player player, AdSession session, PlayerCallbacks callbacks, String zoneId, Duration scope) {
        this.mode = 0;
        this.listener = player;
        this.payload = session;
        this.callback = callbacks;
        this.zoneId = zoneId;
        this.options = scope;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Player player = (Player) listener;
                AdSession session = (AdSession) payload;
                PlayerCallbacks callbacks = (PlayerCallbacks) callback;
                Duration scope = (Duration) options;
                // Throws NullPointerException at once if no player was given, before any listener
                // runs.
                player.getClass();

                if (player.isPlaying()) {
                    long currentPosition = player.getCurrentPosition();
                    long duration = player.getDuration();
                    // Progress is skipped unless the duration is positive; Media3 reports an
                    // unknown duration as a negative constant.
                    if (duration > 0L) {
                        PlaybackProgress progress = new PlaybackProgress(currentPosition, duration);
                        ArrayList progressListeners = callbacks.progressListeners;
                        int size = progressListeners.size();
                        // The size is read once, so a listener added during this loop is not
                        // called until the next run.
                        for (int i = 0; i < size; i++) {
                            ((Function1) progressListeners.get(i)).invoke(progress);
                        }
                    }
                    // Position and duration are read again here. For example, at position 30000
                    // and duration 30000 the completion listeners fire, and at 29000 they do not.
                    // They fire again on each later run while the player still reports playing at
                    // the end.
                    if (player.getCurrentPosition() >= player.getDuration()) {
                        ArrayList completionListeners = callbacks.completionListeners;
                        int size = completionListeners.size();
                        for (int i = 0; i < size; i++) {
                            ((Function0) completionListeners.get(i)).invoke();
                        }
                    }
                }

                // Called on every run, whether or not the player is playing, with the same zone,
                // scope, player and callbacks.
                session.startPlayback(zoneId, scope, player, callbacks);
                return;
            }
            case 1: {
                // listener must be a Context, and payload must be the ad id string, which is also
                // sent as AD_ID below.
                TapsellAd tapsellAd = (TapsellAd) SdkDispatcher.getInstance((Context) listener).getAdModel(1, zoneId, (String) payload);
                // The ad is invalid when it or its suggestion is missing, or when an expiration is
                // set and either the cache time is missing or cache time plus expiration is before
                // now. For example, cached at 1000000 ms with expiration 600000 and now at 1700000
                // gives 1600000 < 1700000, so it is expired. Without an expiration time the ad
                // never expires here.
                if (tapsellAd == null || tapsellAd.getAdSuggestion() == null ||
                    (tapsellAd.getAdSuggestion().getExpirationTimeInMillis() != null &&
                        (tapsellAd.getCacheTime() == null || tapsellAd.getCacheTime() + tapsellAd.getAdSuggestion().getExpirationTimeInMillis() < Calendar.getInstance().getTimeInMillis()))) {
                    q0_2.z("TapsellPlatformController", "Ad is Expired/Invalid.");
                    // Each failure branch hands the show listener to a d_2 with its own code: 0
                    // here, 1 for an ad already marked, and 2 for a missing or unsupported
                    // creative. The first matching check wins.
                    q0_2.y(new d_2((TapsellAdShowListener) callback, 0));
                } else if (tapsellAd.getAdSuggestion().isDoingReported()) {
                    q0_2.z("TapsellPlatformController", "Ad is already shown.");
                    q0_2.y(new d_2((TapsellAdShowListener) callback, 1));
                } else if (tapsellAd.getAdSuggestion().getCreative() == null ||
                           !tapsellAd.getAdSuggestion().getCreative().isSupported()) {
                    q0_2.z("TapsellPlatformController", "This type of ad is not supported with this version of sdk.");
                    q0_2.y(new d_2((TapsellAdShowListener) callback, 2));
                }
                else {
                    // Runs before the listener is subscribed, the open notice is sent and the
                    // activity intent is built.
                    tapsellAd.getAdSuggestion().reportAdIsDoing((Context) listener);
                    // The show listener is registered under the suggestion id string before
                    // notifyAdOpened is sent for this ad.
                    TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(tapsellAd.getAdSuggestion().getSuggestionId().toString(), (TapsellAdShowListener) callback);
                    q0_2.B(false, 4, q0_2.E("TapsellPlatformController"), "Showing Ad", null);
                    TapsellShowListenerManager.getInstance().notifyAdOpened(tapsellAd);
                    // listener must be the Context here too, and options must be
                    // TapsellShowOptions, or each cast below throws ClassCastException.
                    Intent intent = new Intent((Context) listener, TapsellAdActivity.class);
                    intent.putExtra("ROTATION_MODE", ((TapsellShowOptions) this.options).getRotationMode());
                    intent.putExtra("IMMERSIVE_MODE", ((TapsellShowOptions) this.options).isImmersiveMode());
                    intent.putExtra("BACK_DISABLED", ((TapsellShowOptions) this.options).isBackDisabled());
                    intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", ((TapsellShowOptions) this.options).isVideoBannerDeviceBackButton());
                    intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON_START_DURATION", ((TapsellShowOptions) this.options).getVideoBannerDeviceBackButtonStartDuration());
                    intent.putExtra("SHOW_DIALOG", ((TapsellShowOptions) this.options).isShowDialog());
                    // Each optional setting is added only when it is non-null, so the key is
                    // absent rather than holding null. The key strings must match the reader's
                    // character for character.
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogTitle() != null) {
                        intent.putExtra("BACK_DIAlOG_TITLE", ((TapsellShowOptions) this.options).getWarnBackPressedDialogTitle());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogTitleTextColor() != null) {
                        intent.putExtra("BACK_DIAlOG_TITLE_TEXT_COLOR", ((TapsellShowOptions) this.options).getWarnBackPressedDialogTitleTextColor());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogMessage() != null) {
                        intent.putExtra("BACK_DIAlOG_MESSAGE", ((TapsellShowOptions) this.options).getWarnBackPressedDialogMessage());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogMessageTextColor() != null) {
                        intent.putExtra("BACK_DIAlOG_MESSAGE_TEXT_COLOR", ((TapsellShowOptions) this.options).getWarnBackPressedDialogMessageTextColor());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogPositiveButtonText() != null) {
                        intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT", ((TapsellShowOptions) this.options).getWarnBackPressedDialogPositiveButtonText());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogNegativeButtonText() != null) {
                        intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT", ((TapsellShowOptions) this.options).getWarnBackPressedDialogNegativeButtonText());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogPositiveButtonBackgroundResId() != null) {
                        intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_BACKGROUND_RES_ID", ((TapsellShowOptions) this.options).getWarnBackPressedDialogPositiveButtonBackgroundResId());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogNegativeButtonBackgroundResId() != null) {
                        intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_BACKGROUND_RES_ID", ((TapsellShowOptions) this.options).getWarnBackPressedDialogNegativeButtonBackgroundResId());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogPositiveButtonTextColor() != null) {
                        intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT_COLOR", ((TapsellShowOptions) this.options).getWarnBackPressedDialogPositiveButtonTextColor());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogNegativeButtonTextColor() != null) {
                        intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT_COLOR", ((TapsellShowOptions) this.options).getWarnBackPressedDialogNegativeButtonTextColor());
                    }
                    if (((TapsellShowOptions) this.options).getWarnBackPressedDialogBackgroundResId() != null) {
                        intent.putExtra("BACK_DIAlOG_BACKGROUND_RES_ID", ((TapsellShowOptions) this.options).getWarnBackPressedDialogBackgroundResId());
                    }
                    if (((TapsellShowOptions) this.options).getBackDisabledToastMessage() != null) {
                        intent.putExtra("BACK_DISABLED_TOAST_MESSAGE", ((TapsellShowOptions) this.options).getBackDisabledToastMessage());
                    }
                    // ZONE_ID and AD_ID carry the same zone and ad id used for the lookup above.
                    intent.putExtra("ZONE_ID", zoneId);
                    intent.putExtra("AD_ID", (String) payload);
                    intent.putExtra("LOAD_STATE", 1);
                    // The intent goes, with the Context and 16, to a g_2 posted on the main
                    // looper. That step therefore runs on the UI thread even when run() is on a
                    // worker thread.
                    new Handler(Looper.getMainLooper()).post(new g_2((Context) listener, 16, intent));
                    return;
                }
                // The failure branches end here once their d_2 has been handed off.
                return;
            }
            default: {
                // Runs the block inside an optional trace section and reports the outcome.
                Function0 block = (Function0) payload;
                a0_2 state = (a0_2) callback;
                ResultListener resultListener = (ResultListener) options;
                // Read once, so beginSection and endSection stay paired even if tracing is
                // switched on or off during the block.
                boolean traceEnabled = Utils.isTraceEnabled();
                try {
                    if (traceEnabled) {
                        // Trace.beginSection rejects names longer than 127 characters, so the zone
                        // id is truncated first.
                        Trace.beginSection(Utils.truncate(zoneId));
                    }
                    try {
                        // Any Throwable from the block, including Errors, is caught and reported
                        // instead of propagating.
                        block.invoke();
                        SuccessResult taskSuccess = TaskContext.SUCCESS;
                        // In both branches the state receives the outcome before the listener
                        // does.
                        state.e(taskSuccess);
                        resultListener.onSuccess(taskSuccess);
                    } catch (Throwable throwable) {
                        state.e(new FailureResult(throwable));
                        resultListener.onFailure(throwable);
                    }
                } finally {
                    // The finally closes the section on every exit, including when the listener
                    // throws.
                    if (traceEnabled) {
                        Trace.endSection();
                    }
                }
                return;
            }
        }
    }

    /**
     * General constructor; the caller must pass the types the chosen mode casts to. For example,
     * mode 1 needs a Context, an ad id String, a TapsellAdShowListener and TapsellShowOptions.
     */
    public DispatchTask(Object listener, String zoneId, Object payload, Object callback, Object options, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.zoneId = zoneId;
        this.payload = payload;
        this.callback = callback;
        this.options = options;
    }
}
