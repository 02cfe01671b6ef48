/*
 * Shows a banner ad inside a FrameLayout. loadAd sends the request; its callback keeps the first
 * suggestion whose creative is valid, then posts the outcome to the main thread. There, the
 * outcome is dropped if the view was destroyed or has no listener. Otherwise show builds the image
 * or title view before onRequestFilled fires. Each attach while a suggestion is set reports the ad
 * as being shown. destroy clears the listener and views, so any answer still in flight is ignored.
 */
package ir.tapsell.sdk.bannerads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ir.tapsell.sdk.ImageUtils;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.wrappers.CreativeWrapper;
import ir.tapsell.sdk.repository.RequestRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A banner ad of one size for one zone. loadAd asks the server (POST suggestions/ with the banner
 * type) and shows the first valid suggestion: its image, or its title on a dark strip. The first
 * time it shows, the ad counts as seen; a tap counts a click and opens the ad's link.
 */
public final class TapsellBannerView extends FrameLayout {
    /**
     * Used to set the minimum size in the constructor.
     */
    private final TapsellBannerType bannerType;
    private TapsellBannerViewEventListener listener;
    private BaseAdSuggestion suggestion;
    /**
     * Checked inside the posted runnables, so an answer arriving after destroy changes nothing.
     */
    private boolean destroyed;
    /** The answer is handled on the main thread: a view's own post waits until it is attached, which a mediated banner is only when shown. */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public TapsellBannerView(Context context, TapsellBannerType bannerType, String zoneId) {
        super(context);
        this.bannerType = bannerType;
        // Converts dp to pixels. For example, 320 × 50 dp at density 3.0 gives a minimum of 960 ×
        // 150 px.
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (bannerType.width * density));
        setMinimumHeight((int) (bannerType.height * density));
    }

    public void setEventListener(TapsellBannerViewEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context, String zoneId, SdkPlatformEnum sdkPlatform, Platform platform, TapsellBannerType type) {
        // Sends the name of the type passed to loadAd, such as "BANNER_320x50", not the
        // constructor's bannerType.
        RequestRepository.requestBannerAd(zoneId, type.name(), sdkPlatform, context, new Callback<SuggestionListDirectResponseModel>() {
            @Override
            public void onResponse(Call<SuggestionListDirectResponseModel> call, Response<SuggestionListDirectResponseModel> response) {
                // Suggestions are checked in server order. Ones with a null or invalid creative
                // are skipped.
                BaseAdSuggestion first = null;
                if (response.isSuccessful() && response.body() != null && response.body().getSuggestions() != null) {
                    for (BaseAdSuggestion s : response.body().getSuggestions()) {
                        if (s.getCreative() != null && s.getCreative().isValid()) {
                            first = s;
                            break;
                        }
                    }
                }
                // An effectively final copy so the posted lambda can capture it.
                BaseAdSuggestion found = first;
                int code = response.code();
                MAIN.post(() -> {
                    if (destroyed || listener == null) return;
                    if (found != null) {
                        show(found);
                        listener.onRequestFilled();
                    } else if (response.isSuccessful()) {
                        listener.onNoAdAvailable();
                    } else {
                        listener.onError("response code " + code);
                    }
                });
            }

            @Override
            public void onFailure(Call<SuggestionListDirectResponseModel> call, Throwable t) {
                MAIN.post(() -> {
                    if (destroyed || listener == null) return;
                    // An IOException counts as no network. Any other failure reports its message,
                    // or "null" when it has none.
                    if (t instanceof IOException) listener.onNoNetwork();
                    else listener.onError(String.valueOf(t.getMessage()));
                });
            }
        });
    }

    private void show(BaseAdSuggestion ad) {
        suggestion = ad;
        // Clears any earlier ad, so a second successful load replaces the first one.
        removeAllViews();
        CreativeWrapper creative = ad.getCreative();
        // Prefers the landscape image, unlike the full-screen ad, which prefers portrait.
        String image = creative.getLandscapeImageUrl() != null ? creative.getLandscapeImageUrl() : creative.getPortraitImageUrl();
        if (image != null) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(view, new LayoutParams(-1, -1));
            ImageUtils.loadImage(view, image, null);
        } else {
            TextView title = new TextView(getContext());
            title.setText(creative.getTitle());
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(Color.DKGRAY);
            title.setGravity(Gravity.CENTER);
            addView(title, new LayoutParams(-1, -1));
        }
        // The banner becomes clickable only once an ad is shown.
        setOnClickListener(v -> onClicked());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports on attach only if a suggestion is already set. An ad shown while the view is
        // already attached is not reported until the next attach.
        if (suggestion != null) suggestion.reportAdIsDoing(getContext());
    }

    private void onClicked() {
        // Taps before any ad is shown do nothing.
        if (suggestion == null) return;
        suggestion.reportAdClicked(getContext());
        if (listener != null) listener.onAdClicked();
        String url = suggestion.getCreative().getClickUrl();
        if (url == null) return;
        try {
            // The new-task flag is needed because this context need not be an Activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no app opens the link; the click is still counted
        }
    }

    /** Shows (true) or hides (false) the banner, on the main thread (ActionRunner 13, by zone id). */
    public void post(boolean visible) {
        post(() -> setVisibility(visible ? VISIBLE : GONE));
    }

    public void destroy() {
        // Nothing cancels the request. Its posted result sees this flag and returns without
        // acting.
        destroyed = true;
        listener = null;
        removeAllViews();
        setOnClickListener(null);
    }
}
