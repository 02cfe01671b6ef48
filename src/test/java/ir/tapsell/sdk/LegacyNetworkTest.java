/*
 * Drives the older ad network through its public start, request and show calls in Robolectric,
 * with its base URL and HTTP calls aimed at a local test server whose recorded requests the tests
 * inspect. Before each test the network's static state is cleared, since it outlives one test's
 * app, and each test then initializes the network afresh. Listener callbacks append short strings
 * to a shared event list. waitFor pumps the main looper until an asserted condition holds, because
 * the network answers on other threads and posts back to the main thread.
 */
package ir.tapsell.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.dispatch.CacheConfig;
import app.support.SdkHelpers;

import ir.tapsell.mediation.adapter.legacy.gdpr.LegacyGdprManager;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.purchaseUtil.BillingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

/** The older ad network, driven as its mediation adapter drives it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LegacyNetworkTest {

    private Application app;
    private StandInServer server;
    /**
     * Synchronized because listener callbacks may add from background threads while the test
     * thread reads the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** The network keeps its start, preferences, client and token in statics that outlive one test's app. */
    @Before
    public void freshNetwork() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        // Set before resetNetwork and initialize, so code that reads standin.url resolves to this
        // test's server.
        System.setProperty("standin.url", server.baseUrl());
        start.LegacyHost.pointLegacyAtStandIn(app);
        resetNetwork();
        // Drops requests recorded while pointing at the server, so each test's counts, such as
        // exactly one token call, start at zero.
        server.requests.clear();
    }

    /** The network's start, preferences, device details, client, token and purchase manager, as before its first start. */
    public static void resetNetwork() {
        // Every field reset here is static, so without this a later test would find the network
        // already started and reuse the previous test's dispatcher, client, token and purchase
        // callbacks.
        SdkHelpers.initialized = false;
        SdkDispatcher2.getInstance().delegate = null;
        SdkDispatcher.instance = null;
        CacheConfig.instance = null;
        // Dropping the cached client makes the next call build a new one from the current base
        // URL; pointAt relies on the same reset.
        RetrofitProvider.cachedRetrofit = null;
        auth.TokenStore.token = null;
        PurchaseManager.lifecycleCallbacks = null;
    }

    @Test
    public void startRequestShowAndConsent() {
        Tapsell.initialize(app, "legacy-app-key");
        // Waits until the config fetch has reached the server, so the start is under way before
        // any ad is requested.
        waitFor(() -> !server.received("legacy/sdks/config").isEmpty());

        request("job-zone");
        waitFor(() -> events.size() == 1);
        assertTrue(events.toString(), events.get(0).startsWith("available "));
        // The request set off exactly one token fetch, and the app key passed to initialize
        // travels as the developer-key header.
        assertEquals(1, server.received("legacy/token").size());
        assertEquals("legacy-app-key", server.received("legacy/token").get(0).headers.get("developer-key"));
        // The ad id is the callback text after the prefix, e.g. "available abc" gives "abc";
        // showAd needs it.
        String adId = events.get(0).substring("available ".length());

        // A resumed plain activity hosts the show call; the network is expected to start its own
        // ad activity from it.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Tapsell.showAd(game, "job-zone", adId, new TapsellShowOptions(), new TapsellAdShowListener() {
            public void onOpened() { events.add("opened"); }
            public void onClosed() { events.add("closed"); }
            public void onError(String message) { events.add("error " + message); }
            public void onAdClicked() { events.add("clicked"); }
            public void onRewarded(boolean completed) { events.add("rewarded " + completed); }
        });
        Intent[] shown = new Intent[1];
        // getNextStartedActivity pops the intent, so once found it is kept in shown[0]; the check
        // on shown[0] != null stops later polls, including waitFor's final check, from overwriting
        // it with null.
        waitFor(() -> shown[0] != null || (shown[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertEquals(TapsellAdActivity.class.getName(), shown[0].getComponent().getClassName());
        // Built from the captured intent so the ad activity sees the extras the network put there.
        TapsellAdActivity activity = Robolectric.buildActivity(TapsellAdActivity.class, shown[0]).setup().get();
        // press searches the whole view tree, so the buttons are found by their label wherever the
        // layout places them.
        press(activity.getWindow().getDecorView(), "Open");
        press(activity.getWindow().getDecorView(), "X");
        waitFor(() -> events.contains("closed"));
        // Checks the full order: availability first, then the show callbacks, with the reward
        // reported as completed before the close.
        assertEquals(List.of("available " + adId, "opened", "clicked", "rewarded true", "closed"), events);
        // Three status reports are expected for this show, and at least one must carry the clicked
        // state.
        waitFor(() -> server.received("/status").size() == 3);
        assertTrue(server.received("/status").toString(),
                server.received("/status").stream().anyMatch(r -> r.body.contains("\"clicked\"")));

        // Consent refused through the adapter's GDPR manager: the next request asks for non-personalized ads.
        new LegacyGdprManager().setUserConsent(game, false);
        request("consent-zone");
        // Waits on the ad-request count rather than on events, since the outcome of the later
        // requests is not asserted.
        waitFor(() -> adRequests().size() == 3);
        // The earlier request carries npa=false and the last one npa=true, the non-personalized
        // flag.
        assertEquals("false", adRequests().get(1).headers.get("npa"));
        assertEquals("true", adRequests().get(2).headers.get("npa"));
    }

    /** Without Play services, the app set id check fails as a call to an API that is not connected (status 17). */
    @Test
    public void theAppSetIdCheckFailsWithoutPlayServices() throws Exception {
        // Runs the check on its own thread so the wait is bounded to 20 seconds and any failure
        // arrives wrapped in an ExecutionException.
        java.util.concurrent.FutureTask<Object> check = new java.util.concurrent.FutureTask<>(() -> SdkHelpers.fetchAppSetInfo(app));
        new Thread(check).start();
        Throwable failure = null;
        try {
            check.get(20, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // If the call returns normally, failure stays null and the assertion below fails.
            failure = e.getCause();
        }
        while (failure != null && !(failure instanceof com.google.android.gms.common.api.ApiException)) failure = failure.getCause();
        assertTrue(failure instanceof com.google.android.gms.common.api.ApiException);
        assertEquals(17, ((com.google.android.gms.common.api.ApiException) failure).getStatusCode());
    }

    /** A crash whose trace is empty still reaches the handler that the app had before the network's. */
    @Test
    public void aCrashWithAnEmptyTraceIsHandedOn() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before initialize, so this recorder is the handler the network finds in place
        // when it sets its own.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        try {
            Tapsell.initialize(app, "legacy-app-key");
            RuntimeException crash = new RuntimeException("no frames");
            // An empty array, so the crash has no frame at all to inspect.
            crash.setStackTrace(new StackTraceElement[0]);
            // Calls the current default handler, which initialize may have replaced, directly with
            // a fresh unstarted thread, so no real thread has to crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("game worker"), crash);
            // Exactly one crash is handed on, and it is the same instance.
            assertEquals(List.of(crash), handedOn);
        } finally {
            // Restored so the recording handler cannot leak into later tests in the same JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aRefusedTokenRefreshFailsTheRequest() {
        // Under legacy-expired/ every ad request is refused with 401 and no token is given.
        pointAt("legacy-expired/");
        // pointAt ran first, so the network's first client already uses the expired path.
        Tapsell.initialize(app, "legacy-app-key");
        request("any-zone");
        waitFor(() -> events.size() == 1);
        assertTrue(events.toString(), events.get(0).startsWith("error "));
        // After the refusal, the network asked for a token once and sent the ad request once, with
        // no repeats.
        assertEquals(1, server.received("legacy-expired/token").size());
        assertEquals(1, server.received("legacy-expired/suggestions").size());
        // Nothing from the refused refresh was stored as the token.
        assertEquals(null, auth.TokenStore.token);
    }

    @Test
    public void aZoneWithNoFillReportsAnError() {
        // Under legacy-nofill/ the server has no ad for any zone.
        pointAt("legacy-nofill/");
        Tapsell.initialize(app, "legacy-app-key");
        request("empty-zone");
        waitFor(() -> events.size() == 1);
        // The message is matched exactly, so any change to the network's no-fill text fails this
        // test.
        assertEquals("error No ad available", events.get(0));
    }

    @Test
    public void anInventoryWithNoPurchasesIsNotUploaded() throws Exception {
        // The store app is installed and answers the billing bind; its service (the stand-in) owns nothing.
        ComponentName billing = new ComponentName("com.farsitel.bazaar", "com.farsitel.bazaar.BillingService");
        // Registers the billing service and its bind action in the shadow package manager, and
        // grants the store's billing permissions, so the purchase helper can find and bind the
        // service.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(app.getPackageManager()).addIntentFilterForService(billing,
                new IntentFilter("ir.cafebazaar.pardakht.InAppBillingService.BIND"));
        shadowOf(app).grantPermissions("com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR", "ir.mservices.market.BILLING");
        // Builds the cached Retrofit client before initialize, so the network reuses it instead of
        // making its own.
        RetrofitProvider.getApiService(app);
        // Held, so that every call of the test goes through this client and its dispatcher.
        retrofit2.Retrofit client = RetrofitProvider.cachedRetrofit.get();
        Tapsell.initialize(app, "legacy-app-key");
        // The purchase manager is set up after initialize returns; its lifecycle callbacks being
        // set is the signal that it exists.
        waitFor(() -> PurchaseManager.lifecycleCallbacks != null);
        // The callbacks hold their manager in target, and the store's billing helper is looked up
        // by its key.
        PurchaseManager manager = (PurchaseManager) PurchaseManager.lifecycleCallbacks.target;
        BillingHelper bazaar = (BillingHelper) manager.billingServices.get("BAZAAR");
        // Waits for the bind to finish before an activity resumes, so the inventory read has a
        // connected service.
        waitFor(() -> bazaar.connected);

        // An activity resumes: the inventory is read again, and with no purchases nothing is sent.
        Robolectric.buildActivity(Activity.class).setup();
        // An empty task submitted behind the resume's work and awaited for up to 10 seconds, as a
        // barrier for the work queued before it.
        manager.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        // Then waits until the held client's OkHttp dispatcher has no running calls, so an upload
        // the resume set off would already be recorded.
        waitFor(() -> ((okhttp3.OkHttpClient) client.callFactory())
                .dispatcher().runningCallsCount() == 0);
        assertTrue(server.received("user-data/up-v2").isEmpty());
    }

    private List<StandInServer.Request> adRequests() {
        List<StandInServer.Request> found = new ArrayList<>();
        // Narrows the matches of received("suggestions") to paths ending in suggestions/; a path
        // with a further segment after it is dropped.
        for (StandInServer.Request r : server.received("suggestions")) if (r.path.endsWith("suggestions/")) found.add(r);
        return found;
    }

    private void pointAt(String path) {
        // Writes server URL plus path, e.g. baseUrl + "legacy-nofill/", into the network's
        // preferences, then drops the cached client so the next call is built against it; the
        // tests call this before initialize.
        app.getSharedPreferences("TapseelPreferences", Context.MODE_PRIVATE).edit()
                .putString("base-url", server.baseUrl() + path).commit();
        RetrofitProvider.cachedRetrofit = null;
    }

    private void request(String zoneId) {
        // Each outcome is logged as one event, "available <id>" or "error <message>".
        Tapsell.requestAd(app, zoneId, new TapsellAdRequestOptions(), new TapsellAdRequestListener() {
            public void onAdAvailable(String adId) { events.add("available " + adId); }
            public void onError(String message) { events.add("error " + message); }
        });
    }

    private static void press(View view, String label) {
        // Depth-first, and it clicks every Button whose text equals the label, not only the first;
        // contentEquals is used because getText returns a CharSequence.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) press(((ViewGroup) view).getChildAt(i), label);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds, each running 50 ms of main-looper time and sleeping 25 ms of real
        // time, which gives background threads about 5 seconds of real time in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure.
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition met in the last round still passes;
        // otherwise the test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
