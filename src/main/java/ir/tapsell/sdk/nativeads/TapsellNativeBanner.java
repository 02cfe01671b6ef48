package ir.tapsell.sdk.nativeads;

/**
 * A loaded native banner ad as the app lays it out: its ids, texts and image URLs.
 */
public final class TapsellNativeBanner {
    public String adId;
    public String zoneId;
    public String title;
    public String description;
    public String iconUrl;
    public String callToActionText;
    public String portraitImageUrl;
    public String landscapeImageUrl;
}
