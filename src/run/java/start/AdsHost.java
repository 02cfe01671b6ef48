package start;

import com.unity3d.player.UnityPlayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part for the ads run: what the game's script does with an answer. A request
 * is made with a tag; OnSuccessfulRequest gives back that tag with the ad's id, and the script
 * shows or destroys the ad by that id. Each method here finds the last id given for the tag in the
 * engine's messages and calls Tapsell's static as the script would (the tag itself when none came).
 */
public final class AdsHost {

    private AdsHost() {
    }

    /** The ad id of the last OnSuccessfulRequest for this tag, or the tag when none came. */
    public static String adId(String tag) {
        Pattern answer = Pattern.compile("OnSuccessfulRequest .*\"requestId\":\"" + Pattern.quote(tag)
                + "\",\"adId\":\"([^\"]+)\"");
        String id = tag;
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                Matcher m = answer.matcher(message);
                if (m.find()) id = m.group(1);
            }
        }
        return id;
    }

    public static void showRewardedAd(String tag) {
        ir.tapsell.mediation.Tapsell.showRewardedAd(adId(tag));
    }

    public static void showInterstitialAd(String tag) {
        ir.tapsell.mediation.Tapsell.showInterstitialAd(adId(tag));
    }

    public static void showBannerAd(String tag, int position) {
        ir.tapsell.mediation.Tapsell.showBannerAd(adId(tag), position);
    }

    public static void showNativeAd(String tag) {
        ir.tapsell.mediation.Tapsell.showNativeAd(adId(tag));
    }

    public static void destroyNativeAd(String tag) {
        ir.tapsell.mediation.Tapsell.destroyNativeAd(adId(tag));
    }

    public static void destroyBannerAd(String tag) {
        ir.tapsell.mediation.Tapsell.destroyBannerAd(adId(tag));
    }

    /** Prints the views on the engine's activity, one a line, indented by depth (a banner shows there). */
    public static void printScreen() {
        print(UnityPlayer.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content), 0);
    }

    private static void print(android.view.View view, int depth) {
        System.out.println("   " + "  ".repeat(depth) + view.getClass().getSimpleName() + " "
                + view.getWidth() + "x" + view.getHeight());
        if (!(view instanceof android.view.ViewGroup)) return;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
    }
}
