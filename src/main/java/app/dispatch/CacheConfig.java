package app.dispatch;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

import java.util.Locale;

/**
 * Several roles share this class; the constructor used picks the role.
 *
 * The older ad network's user-info role (constructor (Application, String)): the app's developer
 * key, what the network knows of the device (UserExtraInfo, sent in the headers of every ad
 * request) and the privacy setting. The network's initialization creates the one instance.
 */
public final class CacheConfig {
    public static CacheConfig instance;

    public Object application;
    public Object extraInfo;
    public String secretKey;
    public final PrivacySettings privacySettings = new PrivacySettings();

    /** Whether the user asked for non-personalized ads (GDPR consent refused). */
    public static final class PrivacySettings {
        public boolean npa;
    }

    public CacheConfig(Application application, String secretKey) {
        this.application = application;
        this.secretKey = secretKey;
        reset();
    }

    /** The developer key, or "" before the network is initialized. */
    public static String getSecretKey() {
        CacheConfig config = instance;
        return config == null || config.secretKey == null ? "" : config.secretKey;
    }

    /** npa is set when the user refused consent (Tapsell.setGDPRConsent(false)). */
    public PrivacySettings getPrivacySettings() {
        privacySettings.npa = "false".equals(((Context) application)
                .getSharedPreferences("TapseelPreferences", Context.MODE_PRIVATE).getString("gdpr-consent", ""));
        return privacySettings;
    }

    public UserExtraInfo getUserExtraInfo() {
        return (UserExtraInfo) extraInfo;
    }

    /**
     * Reads the device details again: model, brand, screen, language, network, package version
     * and the device id. The advertising ids are kept; they are read in the background.
     */
    public void reset() {
        Context context = (Context) application;
        UserExtraInfo previous = (UserExtraInfo) extraInfo;
        UserExtraInfo info = new UserExtraInfo();
        info.adInfo = previous != null ? previous.adInfo : null;
        info.imei = "";
        info.deviceModel = Build.MODEL;
        info.deviceManufacturer = Build.MANUFACTURER;
        info.deviceBrand = Build.BRAND;
        info.deviceLanguage = Locale.getDefault().getLanguage();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.screenDensity = metrics.density;
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;
        info.screenOrientation = context.getResources().getConfiguration().orientation;
        info.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        info.carrier = telephony != null ? telephony.getNetworkOperatorName() : "";
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        info.networkType = network != null ? network.getType() : -1;
        info.dataAvailability = network != null && network.isConnected();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.appVersionCode = packageInfo.getLongVersionCode();
            info.appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            info.appVersionName = "";
        }
        info.userId = "";
        info.customerUserId = "";
        extraInfo = info;
    }
}
