package billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.billboard.support.BillboardUtils;
import app.dispatch.m_2;
import app.mediation.MediationRegistry;
import app.mediation.container.AdContainer;
import app.support.SdkHelpers;
import app.util3.SdkHelper;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.unity3d.player.UnityPlayer;

import config.BillboardConfigProvider;
import com.unity3d.player.UnityPlayerActivity;

import ir.tapsell.mediation.Tapsell;
import ir.tapsell.mediation.adapter.billboard.unity.Billboard;
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity;
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport;
import ir.tapsell.mediation.billboard.ad.event.Event;
import ir.tapsell.mediation.billboard.ad.load.AdRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The billboard network from the app's start: the game's requests and shows reach it
 * through mediation's waterfall (stubs/server/ads gives each zone to it first), and its ads come
 * from the stand-in server (stubs/server/billboard).
 */
@RunWith(RobolectricTestRunner.class)
public class BillboardNetworkTest {

    private Application app;

    /** The app starts afresh: the registry, WorkManager and androidx.startup keep an earlier app in statics. */
    @Before
    public void boot() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((Map<?, ?>) MediationRegistry.INSTANCE.getRegisteredComponents()).clear();
        for (String holder : new String[]{"app.mediation.MediationRegistry:initializersByClass",
                "androidx.work.impl.WorkManagerImpl:sDefaultInstance", "androidx.work.impl.WorkManagerImpl:sDelegatedInstance",
                "androidx.startup.AppInitializer:sInstance", "app.mediation.MediationRegistry:mediationAppId"}) {
            Field field = Class.forName(holder.split(":")[0]).getDeclaredField(holder.split(":")[1]);
            field.setAccessible(true);
            if (field.get(null) instanceof Map) ((Map<?, ?>) field.get(null)).clear();
            else field.set(null, null);
        }
        UnityPlayer.messages.clear();
        System.setProperty("standin.url", StandInServer.start().baseUrl());
        start.BillboardHost.pointBillboardAtStandIn(app);
        start.StartupHost.point(app, 0);
        start.AppStart.installProviders(app);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The start-up is over once the mediator logs the billboard network initialized and this
        // app's WorkManager has run the start-up's fetches of the networks' and the SDK's config.
        settle(() -> logged("New adNetwork was successfully initialized", "AdNetwork=Tapsell")
                && logged("Worker result SUCCESS", "AdNetworksConfigRequestTask")
                && logged("Worker result SUCCESS", "ConfigFetchTask"), 30000);
    }

    /** Whether the app logged, since this test began, a line holding all the parts. */
    private static boolean logged(String... parts) {
        return ShadowLog.getLogs().stream().anyMatch(log -> Arrays.stream(parts).allMatch(log.msg::contains));
    }

    /**
     * The ads a test left shown are destroyed, so that their listeners do not answer the next
     * test's ad (the stand-in serves every ad under one id). The next test starts another
     * WorkManager on the same database, where work that this one left running would stay marked
     * running for good and hold back the work queued after it under its name (a callback of the
     * same ad id and tag): this test's work is cancelled, and the test ends once none runs.
     */
    @After
    public void destroyShownAds() throws Exception {
        for (Object id : new ArrayList<>(AdController.shownAds().handlers.keySet())) AdStateHolder.instance.destroy((String) id);
        WorkManager.getInstance(app).cancelAllWork().getResult().get(30, java.util.concurrent.TimeUnit.SECONDS);
        settle(() -> !WorkManagerImpl.getInstance(app).getProcessor().hasWork(), 30000);
    }

    /**
     * Load, show full screen, draw the page; the reward page completes after its 2 s, then the
     * close. The looper clock stands still until the page is drawn, so its timer cannot have fired.
     */
    @Test
    public void aRewardedAdIsShownWithItsPageAndRewardedWhenThePageCompletes() throws Exception {
        int earlierImpressions = StandInServer.current().received("billboard/track/impression").size();
        Tapsell.requestRewardedAd("rewarded", "0123456789abcdef01234567");
        String adId = filled("rewarded");
        Tapsell.showRewardedAd(adId);
        Activity activity = openShownAd();
        ImageView image = activity.findViewById(helpers.ViewIds.fromTag("image"));
        assertEquals(View.VISIBLE, image.getVisibility());
        assertFalse(sent("OnUserRewarded " + adId));

        settle(() -> sent("OnUserRewarded " + adId), 5000);
        activity.findViewById(helpers.ViewIds.fromTag("close")).performClick();
        settle(() -> sent("OnAdClosed {\"adId\":\"" + adId)
                && StandInServer.current().received("billboard/track/impression").size() > earlierImpressions, 30000);
        assertTrue(UnityPlayer.messages.toString(), sent("OnAdImpression " + adId));
        assertTrue(StandInServer.current().received("billboard/track/impression").size() > earlierImpressions);
        assertTrue(UnityPlayer.messages.toString(), sent("OnUserRewarded " + adId));
        assertTrue(UnityPlayer.messages.toString(), sent("OnAdClosed {\"adId\":\"" + adId));
    }

    /** The page's back-button element closes the ad when the device's back is pressed. */
    @Test
    public void backClosesAnAdWhosePageHasABackButton() throws Exception {
        Tapsell.requestInterstitialAd("interstitial", "0123456789abcdef01234568");
        String adId = filled("interstitial");
        Tapsell.showInterstitialAd(adId);
        openShownAd().onBackPressed();
        settle(() -> sent("OnAdClosed {\"adId\":\"" + adId), 3000);
        assertTrue(UnityPlayer.messages.toString(), sent("OnAdClosed {\"adId\":\"" + adId));
    }

    /**
     * A native ad's show sends its info to the engine, which draws it and reports its impression
     * (once, however often it calls) and a click on an element through the Billboard statics.
     */
    @Test
    public void aNativeAdIsShownByTheEngineWhichReportsItsImpressionAndClick() throws Exception {
        Tapsell.requestNativeAd("native", "0123456789abcdef01234570");
        String adId = filled("native");
        Tapsell.showNativeAd(adId);
        settle(() -> sent("OnBillboardNativeAdShow"), 3000);
        Matcher shown = Pattern.compile("OnBillboardNativeAdShow \\{\"mediationAdId\":\"" + adId
                + "\",\"content\":\\{\"adId\":\"([^\"]+)\"").matcher(UnityPlayer.messages.toString());
        assertTrue(UnityPlayer.messages.toString(), shown.find());

        Billboard.onNativeAdImpression(shown.group(1));
        Billboard.onNativeAdImpression(shown.group(1));
        Billboard.onNativeAdClick(shown.group(1), "image");
        settle(() -> sent("OnAdClicked " + adId) && sent("OnAdImpression " + adId), 3000);
        List<String> impressions = new ArrayList<>(UnityPlayer.messages);
        impressions.removeIf(message -> !message.contains("OnAdImpression " + adId));
        assertEquals(1, impressions.size());
        assertTrue(UnityPlayer.messages.toString(), sent("OnAdClicked " + adId));
    }

    @Test
    public void aRewardedAdClosedBeforeItsPageCompletesEarnsNoReward() throws Exception {
        Tapsell.requestRewardedAd("rewarded", "0123456789abcdef01234567");
        String adId = filled("rewarded");
        Tapsell.showRewardedAd(adId);
        // The looper clock stands still from the show to the close, so the page's 2 s timer cannot fire.
        openShownAd().findViewById(helpers.ViewIds.fromTag("close")).performClick();
        settleWithClockStill(() -> sent("OnAdClosed {\"adId\":\"" + adId), 5000);
        assertTrue(UnityPlayer.messages.toString(), sent("OnAdClosed {\"adId\":\"" + adId));
        assertFalse(UnityPlayer.messages.toString(), sent("OnUserRewarded"));
    }

    /** A click opens the ad's link, reaches the engine and calls the click's tracking URL. */
    @Test
    public void aClickOpensTheLinkAndIsTracked() throws Exception {
        int earlierClicks = StandInServer.current().received("billboard/track/click").size();
        Tapsell.requestInterstitialAd("interstitial", "0123456789abcdef01234568");
        String adId = filled("interstitial");
        Tapsell.showInterstitialAd(adId);
        View image = openShownAd().findViewById(helpers.ViewIds.fromTag("image"));
        // The element opens links from the context its click listener holds: the first app's, in a
        // later test of this JVM, since the page's drawer is kept in statics.
        Object listener = shadowOf(image).getOnClickListener();
        Context clicks = null;
        for (Field field : listener.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.get(listener) instanceof Context) clicks = (Context) field.get(listener);
        }
        while (clicks instanceof android.content.ContextWrapper) clicks = ((android.content.ContextWrapper) clicks).getBaseContext();
        Object thread = ReflectionHelpers.getField(clicks, "mMainThread");
        ShadowInstrumentation opened = Shadow.extract(ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation"));
        Supplier<Intent> next = () -> ReflectionHelpers.callInstanceMethod(opened, "getNextStartedActivity");
        image.performClick();
        List<Intent> started = new ArrayList<>();
        settle(() -> {
            for (Intent intent; (intent = next.get()) != null; ) started.add(intent);
            return !started.isEmpty() && sent("OnAdClicked " + adId)
                    && StandInServer.current().received("billboard/track/click").size() > earlierClicks;
        }, 15000);

        assertEquals(started.toString(), 1, started.size());
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals(StandInServer.current().baseUrl() + "billboard/landing", started.get(0).getDataString());
        assertTrue(UnityPlayer.messages.toString(), sent("OnAdClicked " + adId));
        assertTrue(StandInServer.current().received("billboard/track/click").size() > earlierClicks);
    }

    @Test
    public void aBannerIsDrawnInItsContainerAtTheAnchor() throws Exception {
        Tapsell.requestBannerAd("banner", "0123456789abcdef01234569", 1);
        Tapsell.showBannerAd(filled("banner"), 1);
        settle(() -> bannerImage() != null, 5000);
        assertNotNull(bannerImage());
        assertEquals(View.VISIBLE, bannerImage().getVisibility());
    }

    /** The image drawn in the banner container laid over the engine's activity, if any. */
    private static View bannerImage() {
        ViewGroup content = UnityPlayer.currentActivity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdContainer) return content.getChildAt(i).findViewById(helpers.ViewIds.fromTag("image"));
        }
        return null;
    }

    /**
     * The stored events (the show's impression, the click and the closure) are posted, and leave
     * the store once posted (the debounced poster may have sent some of them first).
     */
    @Test
    public void theStoredEventsArePosted() throws Exception {
        int earlierPosts = StandInServer.current().received("api/v1/ad/events/gzip").size();
        Tapsell.requestInterstitialAd("interstitial", "0123456789abcdef01234568");
        Tapsell.showInterstitialAd(filled("interstitial"));
        Activity activity = openShownAd();
        activity.findViewById(helpers.ViewIds.fromTag("image")).performClick();
        activity.findViewById(helpers.ViewIds.fromTag("close")).performClick();
        components.EventStore store = (components.EventStore) components.ComponentCache.eventQueue.store;
        // The closure, the last event, is stored (after the click) or already posted.
        settle(() -> posted(earlierPosts).contains("\"type\":\"CLOSURE\"") || stored(store, Event.Closure.class), 30000);

        m_2 manager = SdkHelpers.getBillboardManager();
        assertTrue(manager.getEventStore() == store);
        List<Object> toPost = snapshot(store);
        ads.AdManagerHolder poster = new ads.AdManagerHolder(manager, SdkHelper.getTapsellSdkInstance(), manager.configStore);
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> poster.processAll(done));
        assertFalse(String.valueOf(result), result instanceof kotlin.Result.Failure);
        assertTrue(java.util.Collections.disjoint(snapshot(store), toPost));
        String bodies = posted(earlierPosts);
        for (String type : new String[]{"IMPRESSION", "CLICK", "CLOSURE"}) {
            assertTrue(bodies, bodies.contains("\"type\":\"" + type + "\""));
        }
    }

    /** The bodies of the events posts after the first ones (that earlier tests made). */
    private static String posted(int earlierPosts) {
        List<StandInServer.Request> posts = StandInServer.current().received("api/v1/ad/events/gzip");
        StringBuilder bodies = new StringBuilder();
        for (StandInServer.Request post : posts.subList(earlierPosts, posts.size())) bodies.append(post.body);
        return bodies.toString();
    }

    /** Whether the store holds an event of the type. */
    private static boolean stored(components.EventStore store, Class<?> type) {
        return snapshot(store).stream().anyMatch(type::isInstance);
    }

    /** The stored events; the hub stores events on its own thread, so a read that meets a change is read again. */
    private static List<Object> snapshot(components.EventStore store) {
        while (true) {
            try {
                return new ArrayList<Object>(store.items);
            } catch (java.util.ConcurrentModificationException changing) {
                Thread.yield();
            }
        }
    }

    /** The config fetch (BillboardConfigFetchTask's body) asks the server and stores its answer. */
    @Test
    public void theConfigIsFetchedAndStored() throws Exception {
        MoshiAdapterRegistration settings = SdkHelpers.getBillboardManager().configStore;
        ((Map<?, ?>) settings.reporter).remove("eventDebounceTime");
        Object outcome = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> BillboardConfigProvider.getInstance().fetch(done));
        assertEquals(scheduler.Outcome.SUCCESS, outcome);
        assertEquals(300, settings.getInt(0, "eventDebounceTime"));
        assertFalse(StandInServer.current().received("api/v1/configs/0123456789abcdef01234567").isEmpty());
    }

    /**
     * The load request goes out on the core's HTTP client (its headers, as the user-id request has
     * them) and carries the device's ids from the snapshot that the core's requests send.
     */
    @Test
    public void theLoadRequestCarriesTheDeviceIdsAndTheCoresHeaders() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-android-id");
        Tapsell.requestRewardedAd("rewarded", "0123456789abcdef01234567");
        filled("rewarded");
        List<StandInServer.Request> loads = StandInServer.current().received("api/v1/ad/load/single");
        StandInServer.Request load = loads.get(loads.size() - 1);
        assertTrue(load.body, load.body.contains("\"androidId\":\"device-android-id\""));
        settle(() -> !StandInServer.current().received("api/v1/user/info").isEmpty(), 30000);
        StandInServer.Request userInfo = StandInServer.current().received("api/v1/user/info").get(0);
        for (String header : new String[]{"sdk-version-name", "platform", "user-agent"}) {
            assertNotNull(header, load.headers.get(header));
            assertEquals(header, userInfo.headers.get(header), load.headers.get(header));
        }
    }

    /** The server answers two ads (stubs/server/billboard/ads.json): the third id is failed. */
    @Test
    public void idsLeftWithoutAnAdFail() throws Exception {
        List<String> answers = new ArrayList<>();
        new AdController(0).requestAds(new AdRequest.Rewarded("zone"), Arrays.asList("a", "b", "c"), new StringPairListener() {
            @Override public void onAdEvent(String requestId, String adId) {
                answers.add(requestId + " filled");
            }

            @Override public void onAdError(String requestId, String message) {
                answers.add(requestId + " " + message);
            }
        });
        settle(() -> answers.size() == 3, 5000);
        assertEquals(Arrays.asList("a filled", "b filled", "c No ad available"), answers);
    }

    /** At "maxStoredCallbackReportsCount" the stored reports are wiped before the new one is kept. */
    @SuppressWarnings("unchecked")
    @Test
    public void theCallbackReportStoreIsWipedAtItsCap() throws Exception {
        CallbackReportQueue reports = BillboardUtils.getBillboardConfig();
        Map<Object, Object> config = (Map<Object, Object>) ((MoshiAdapterRegistration) reports.config).reporter;
        config.put("maxStoredCallbackReportsCount", 2L);
        List<?> store = (List<?>) reports.store;
        store.clear();
        UrlCallbackReport third = new UrlCallbackReport("ad", "third", true, null);
        reports.addReport(new UrlCallbackReport("ad", "first", true, null));
        reports.addReport(new UrlCallbackReport("ad", "second", true, null));
        assertEquals(2, store.size());
        reports.addReport(third);
        config.remove("maxStoredCallbackReportsCount");
        assertEquals(Arrays.asList(third), new ArrayList<Object>(store));
    }

    /** The ad id that OnSuccessfulRequest gave the tag, once it came. */
    private static String filled(String tag) throws Exception {
        Pattern answer = Pattern.compile("OnSuccessfulRequest \\{\"requestId\":\"" + tag + "\",\"adId\":\"([^\"]+)\"");
        settle(() -> sent("OnSuccessfulRequest {\"requestId\":\"" + tag), 30000);
        for (String message : new ArrayList<>(UnityPlayer.messages)) {
            Matcher m = answer.matcher(message);
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no fill for " + tag + ": " + UnityPlayer.messages);
    }

    /**
     * Creates the full-screen activity that the show started, as Android would, and waits until its
     * page is drawn, with the looper clock still: the page's timers have not run when it returns.
     */
    private Activity openShownAd() throws Exception {
        settleWithClockStill(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenAdActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getStringExtra("fullscreen-ad-id"));
        Activity activity = Robolectric.buildActivity(FullScreenAdActivity.class, started).setup().get();
        settleWithClockStill(() -> activity.findViewById(helpers.ViewIds.fromTag("image")) != null
                && activity.findViewById(helpers.ViewIds.fromTag("image")).hasOnClickListeners(), 30000);
        return activity;
    }

    private static boolean sent(String start) {
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) if (message.contains(start)) return true;
        }
        return false;
    }

    /**
     * Runs the main looper, its clock moving on with the wall clock, while background work runs,
     * until the condition holds or the time is up.
     */
    private static void settle(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** As settle, but the main looper runs only what is due now: its clock stands still. */
    private static void settleWithClockStill(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
