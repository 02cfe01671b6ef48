package ir.tapsell.sdk.nativeads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import billboard.CallbackReportQueue;
import ir.tapsell.sdk.SdkBaseComponent;
import ir.tapsell.sdk.SdkDispatcher;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;
import ir.tapsell.sdk.models.wrappers.CreativeWrapper;

/**
 * Native banner ads: request one for a zone (POST native/banner through the zone's repository),
 * get a requested one to show, and count its click.
 */
public final class TapsellNativeBannerManager {
    private TapsellNativeBannerManager() {
    }

    public static void getAd(Context context, String zoneId, SdkPlatformEnum sdkPlatform, Platform platform,
                             TapsellAdRequestListener listener) {
        CallbackReportQueue request = new CallbackReportQueue();
        request.taskHolder = zoneId;
        request.adType = AdTypeEnum.NATIVE_BANNER;
        request.sdkPlatform = sdkPlatform;
        request.lastNode = listener;
        SdkBaseComponent.getScheduledExecutor().submit(() -> SdkDispatcher.getInstance(context).loadAd(request, 1));
    }

    private static BaseAdSuggestion find(Context context, String zoneId, String adId) {
        TapsellAdModel model = SdkDispatcher.getInstance(context).getAdModel(1, zoneId, adId);
        return model instanceof TapsellNativeBannerAdModel ? model.getAdSuggestion() : null;
    }

    /** The requested ad, about to show (which the server hears), or null when there is none. */
    public static TapsellNativeBanner getNativeBannerObjectForTapsellPlus(Context context, String zoneId, String adId) {
        BaseAdSuggestion suggestion = find(context, zoneId, adId);
        if (suggestion == null) return null;
        suggestion.reportAdIsDoing(context);
        CreativeWrapper creative = suggestion.getCreative();
        TapsellNativeBanner banner = new TapsellNativeBanner();
        banner.adId = adId;
        banner.zoneId = zoneId;
        banner.title = creative.getTitle();
        banner.description = creative.getDescription();
        banner.iconUrl = creative.getIconUrl();
        banner.callToActionText = creative.getCallToActionText();
        banner.portraitImageUrl = creative.getPortraitImageUrl();
        banner.landscapeImageUrl = creative.getLandscapeImageUrl();
        return banner;
    }

    /** The user tapped the ad: the click is reported and the ad's link opens. */
    public static void click(Context context, String adId, String zoneId) {
        BaseAdSuggestion suggestion = find(context, zoneId, adId);
        if (suggestion == null) return;
        suggestion.reportAdClicked(context);
        String url = suggestion.getCreative().getClickUrl();
        if (url == null) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no app opens the link; the click is still counted
        }
    }
}
