package ir.tapsell.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.di.InstanceHolder;
import app.mediation.MediationRegistry;
import app.mediation.listener.AdEventListener;

import com.unity3d.player.UnityPlayer;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** Mediation reaches the older network: the game's request and show go through its adapter, its events back to the engine. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMediationTest {

    /**
     * The app starts as Android starts it, with the servers at the stand-in (one start: the zones'
     * waterfalls come through WorkManager, which keeps the app it started with).
     */
    @Test
    public void rewardedBannerAndNativeAdsOfTheOlderNetworkAndTheConsentGoThroughItsAdapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An earlier test's start stays in statics: the registry, WorkManager, the ad network setup and its gate, the older network.
        StartupErrorPathsTest.startAfresh();
        InstanceHolder.networkSetup = null;
        ir.tapsell.sdk.q0_2.m = null;
        ir.tapsell.sdk.LegacyNetworkTest.resetNetwork();
        System.setProperty("standin.url", StandInServer.start().baseUrl());
        start.LegacyHost.pointLegacyAtStandIn(app);
        start.BillboardHost.pointBillboardAtStandIn(app);
        start.StartupHost.point(app, 0);
        start.AppStart.installProviders(app);
        Robolectric.buildActivity(com.unity3d.player.UnityPlayerActivity.class).setup();
        // The older network's adapters are up (the mediator's state of its networks).
        waitFor(() -> MediationRegistry.getInitializer(AdEventListener.class) != null
                && ((mediator.ComponentProvider) MediationRegistry.getInitializer(AdEventListener.class))
                .getMediationGateway().adapterResults.containsKey(ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy));

        Tapsell.requestRewardedAd("legacy-job", "0123456789abcdef0123456a");
        waitFor(() -> messages("\"legacy-job\"").size() == 1);
        String filled = messages("\"legacy-job\"").get(0);
        assertTrue(filled, filled.contains("OnSuccessfulRequest"));
        String adId = filled.replaceAll(".*\"adId\":\"([^\"]+)\".*", "$1");

        Tapsell.showRewardedAd(adId);
        Intent[] shown = new Intent[1];
        waitFor(() -> shown[0] != null || (shown[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(TapsellAdActivity.class.getName(), shown[0].getComponent().getClassName());
        TapsellAdActivity activity = Robolectric.buildActivity(TapsellAdActivity.class, shown[0]).setup().get();
        press(activity.getWindow().getDecorView(), "Open");
        press(activity.getWindow().getDecorView(), "X");
        waitFor(() -> messages(adId).size() == 5);
        List<String> events = new ArrayList<>();
        for (String message : messages(adId).subList(1, 5)) events.add(message.split(" ")[1]);
        assertEquals(List.of("OnAdImpression", "OnAdClicked", "OnUserRewarded", "OnAdClosed"), events);

        // A banner's answer comes while its view is not yet attached; its show reports the impression.
        Tapsell.requestBannerAd("legacy-banner", "0123456789abcdef0123456c", 1);
        waitFor(() -> messages("\"legacy-banner\"").size() == 1);
        String banner = messages("\"legacy-banner\"").get(0);
        assertTrue(banner, banner.contains("OnSuccessfulRequest"));
        String bannerId = banner.replaceAll(".*\"adId\":\"([^\"]+)\".*", "$1");
        Tapsell.showBannerAd(bannerId, 1);
        waitFor(() -> messages(bannerId).size() == 2);
        assertEquals("OnAdImpression", messages(bannerId).get(1).split(" ")[1]);

        // A native ad's content goes to the engine, which draws it.
        Tapsell.requestNativeAd("legacy-native", "0123456789abcdef0123457a");
        waitFor(() -> messages("\"legacy-native\"").size() == 1);
        String nativeId = start.AdsHost.adId("legacy-native");
        Tapsell.showNativeAd(nativeId);
        waitFor(() -> messages("OnLegacyNativeAdShow").size() == 1);
        assertTrue(messages("OnLegacyNativeAdShow").get(0), messages("OnLegacyNativeAdShow").get(0)
                .contains("{\"requestId\":\"" + nativeId + "\",\"content\":{\"adId\":"));

        // The user refuses consent: the mediator hands it to the network's GDPR manager, which stores it.
        Tapsell.setUserConsent(false);
        waitFor(() -> "false".equals(ir.tapsell.sdk.SdkDispatcher2.getInstance().getString2("gdpr-consent")));
    }

    private static List<String> messages(String part) {
        List<String> found = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) if (message.contains(part)) found.add(message);
        }
        return found;
    }

    private static void press(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) press(((ViewGroup) view).getChildAt(i), label);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
