package ir.tapsell.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The ad jobs as the game's scripts run them: Tapsell's statics, the mediation's
 * waterfall from the stand-in server (stubs/server/ads), the billboard network, and the answers
 * that reach the engine. The app is started once, as the run command starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class TapsellAdsTest {

    private static boolean started;

    @Before
    public void startTheApp() throws Exception {
        if (!started) {
            Application application = RuntimeEnvironment.getApplication();
            // Another test class may have started the app before: its registry and WorkManager
            // (bound to that test's app) and the billboard's client are statics, so this start begins afresh.
            ((java.util.Map<?, ?>) app.mediation.MediationRegistry.INSTANCE.getRegisteredComponents()).clear();
            for (String holder : new String[]{"app.mediation.MediationRegistry:initializersByClass",
                    "app.mediation.MediationRegistry:mediationAppId", "app.dispatch.DragHelperCallback:instance",
                    "app.util3.SdkHelper:requestManager", "app.dispatch.DragHelperCallback:scheduler",
                    "androidx.work.impl.WorkManagerImpl:sDefaultInstance",
                    "androidx.work.impl.WorkManagerImpl:sDelegatedInstance", "androidx.startup.AppInitializer:sInstance"}) {
                java.lang.reflect.Field field = Class.forName(holder.split(":")[0]).getDeclaredField(holder.split(":")[1]);
                field.setAccessible(true);
                if (java.util.Map.class.isAssignableFrom(field.getType())) ((java.util.Map<?, ?>) field.get(null)).clear();
                else field.set(null, null);
            }
            System.setProperty("standin.url", StandInServer.start().baseUrl());
            start.BillboardHost.pointBillboardAtStandIn(application);
            start.StartupHost.point(application, 0);
            start.AppStart.installProviders(application);
            started = true;
        }
        // Robolectric resets the device's network after each test method; WorkManager runs the app's
        // network-bound work (the waterfall requests) only while it is online and validated.
        start.StartupHost.online(RuntimeEnvironment.getApplication());
        // The engine's activity, that the ads are shown on (UnityPlayer.currentActivity).
        Robolectric.buildActivity(com.unity3d.player.UnityPlayerActivity.class).setup();
    }

    /** Waits (main looper and background work running) until the condition holds, at most 60 s. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) return true;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The last engine message for this tag or ad id, as "method {json}", or null. */
    private static String answer(String id) {
        String found = null;
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                if (message.contains("\"" + id + "\"")) found = message.substring(message.indexOf(' ') + 1);
            }
        }
        return found;
    }

    private static String request(String tag, String zoneId) throws InterruptedException {
        Tapsell.requestRewardedAd(tag, zoneId);
        await(() -> answer(tag) != null);
        return answer(tag);
    }

    /** The ad networks that a start fetched and stored are read back on the next start, Tapsell's without an appId. */
    @Test
    public void theStoredAdNetworksAreReadBackOnTheNextStart() throws Exception {
        mediator.AdNetworkSetup setup = app.di.InstanceHolder.adNetworkSetup();
        assertTrue(await(() -> setup.enabledAdNetworks.size() == 2));
        app.mediation.SettingsStore store = setup.enabledAdNetworks.getStorage();
        store.persist();
        assertEquals(new java.util.ArrayList<>(setup.enabledAdNetworks), new java.util.ArrayList<>(new app.mediation.PersistentList<>(
                store, "enabled_ad_networks", ir.tapsell.mediation.adnetwork.config.AdNetworkConfig.class)));
    }

    /** An ad is shown once: a second show of its id is the failed-show answer. */
    @Test
    public void aShownAdIsNotShownAgain() throws Exception {
        String filled = request("job-rewarded", "0123456789abcdef01234567");
        assertTrue(filled, filled.startsWith("OnSuccessfulRequest {\"requestId\":\"job-rewarded\",\"adId\":"));
        String adId = start.AdsHost.adId("job-rewarded");

        Tapsell.showRewardedAd(adId);
        // The billboard keeps the shown ad's presenter, that its full-screen activity shows.
        await(() -> ((java.util.Map<?, ?>) billboard.AdController.shownAds().handlers).values().stream()
                .anyMatch(presenter -> presenter.getClass().getSimpleName().equals("FullScreenAdPresenter")));
        Tapsell.showRewardedAd(adId);
        assertTrue(await(() -> ("OnFailedShow {\"adId\":\"" + adId + "\",\"message\":\"The ad has already been shown.\"}")
                .equals(answer(adId))));
    }

    /** A destroyed banner's fill is gone: the mediator has nothing left to show or destroy under its id. */
    @Test
    public void aFilledBannerIsDestroyed() throws Exception {
        Tapsell.requestBannerAd("job-banner", "0123456789abcdef01234569", 1);
        assertTrue(await(() -> String.valueOf(answer("job-banner")).startsWith("OnSuccessfulRequest")));
        String adId = start.AdsHost.adId("job-banner");
        java.util.Map<?, ?> fills = (java.util.Map<?, ?>) ((mediator.ComponentProvider) dispatch.MediatorComponentAccess
                .getMediatorComponent("test")).adController().adStateStore.second;
        assertTrue(await(() -> fills.containsKey(adId)));

        Tapsell.destroyBannerAd(adId);
        assertTrue(await(() -> !fills.containsKey(adId)));
    }

    /** The malformed id is logged and the call dropped: no waterfall is asked for it, no answer comes. */
    @Test
    public void aMalformedZoneIdIsDropped() throws Exception {
        Tapsell.requestRewardedAd("job-malformed", "not-a-zone-id");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Tapsell").stream()
                .anyMatch(log -> "Invalid Zone Id were received for not-a-zone-id".equals(log.msg)));
        // A request made after it is answered: by then the dropped one would have reached the server.
        request("after-malformed", "0123456789abcdef0123456d");
        assertTrue(StandInServer.current().received("zone/not-a-zone-id").isEmpty());
        assertEquals(null, answer("job-malformed"));
    }

    /** A network without an adapter (AdMob: no adapter is registered for it) fails; the next one fills. */
    @Test
    public void theNextNetworkTakesTheRequestAfterAFailure() throws Exception {
        String answer = request("branch-next", "0123456789abcdef0123456d");
        assertTrue(answer, answer.startsWith("OnSuccessfulRequest"));
    }

    @Test
    public void aWaterfallWithoutAFillEndsWithTheFailedRequest() throws Exception {
        assertEquals("OnFailedRequest {\"requestId\":\"branch-no-fill\",\"message\":\"No fill from any ad network of the waterfall.\"}",
                request("branch-no-fill", "0123456789abcdef0123456e"));
        // The request's fill report (a failure) waits in the report store to be sent.
        assertTrue(app.dispatch.DragHelperCallback.getReportManager().getReports().toString(),
                await(() -> app.dispatch.DragHelperCallback.getReportManager().getReports().stream().anyMatch(r ->
                        r instanceof ir.tapsell.mediation.report.Report.Fill
                                && "0123456789abcdef0123456e".equals(((ir.tapsell.mediation.report.Report.Fill) r).getZoneId()))));
    }

    /** The waterfall's only network has a 0 ms timeout: it times out before its fill comes. */
    @Test
    public void aNetworkThatTimesOutFailsTheRequest() throws Exception {
        String answer = request("branch-timeout", "0123456789abcdef0123456f");
        assertTrue(answer, answer.startsWith("OnFailedRequest"));
    }

    /** A waterfall request names which of six store and wallet apps the package manager knows. */
    @Test
    public void aWaterfallRequestCarriesTheInstalledStoreApps() throws Exception {
        // the permission that Android grants at install (this test's Android is new), and one of the apps installed
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        android.content.pm.PackageInfo divar = new android.content.pm.PackageInfo();
        divar.packageName = "ir.divar";
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(divar);

        Tapsell.requestInterstitialAd("store-apps", "0123456789abcdef0123456b");
        assertTrue(await(() -> !StandInServer.current().received("zone/0123456789abcdef0123456b").isEmpty()));
        String sent = StandInServer.current().received("zone/0123456789abcdef0123456b").get(0).body;
        assertTrue(sent, sent.contains("\"packageParams\":{\"com.android.vending\":false,\"com.farsitel.bazaar\":false,"
                + "\"ir.mservices.market\":false,\"ir.divar\":true,\"cab.snapp.passenger\":false,\"com.dotin.wepod\":false}"));
    }

    /** The consent is stored (ConsentStoreTask) and the next waterfall request carries it. */
    @Test
    public void consentIsStoredAndSentWithTheNextWaterfallRequest() throws Exception {
        Tapsell.setUserConsent(true);
        // The stored status, as the mediator's consent store reads it back.
        assertTrue(await(() -> app.di.InstanceHolder.consentStatusStore != null
                && app.di.InstanceHolder.consentStatusStore.getConsentStatusPref().get()
                == install.ApprovalState.APPROVED.ordinal()));

        request("consent-rewarded", "0123456789abcdef01234568");
        String sent = StandInServer.current().received("zone/0123456789abcdef01234568").get(0).body;
        assertTrue(sent, sent.contains("\"userConsentStatus\":\"APPROVED\""));
    }
}
