package config;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.Duration;
import app.install.AppInstaller;
import app.install.InteractionStats;
import app.install.PendingInstall;

import com.squareup.moshi.Moshi;

import ir.dorravo.notification.push.InteractionStats$Adapter;
import ir.dorravo.notification.push.PendingInstall$Adapter;

import notification2.NotificationErrorStats;
import notification2.NotificationErrorStatsKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The notification interactions (publish and click times by message id) are kept for seven days:
 * an entry older than that is gone when the store is read again, a newer one stays.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredInteractionsExpiryTest {

    private static final Duration WEEK = new Duration(7L, TimeUnit.DAYS);

    @Test
    public void interactionsOlderThanAWeekAreDroppedOnTheNextStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PersistentStore<InteractionStats> store = interactions(context);
        Duration clicked = new Duration(1234L, TimeUnit.MILLISECONDS);
        store.put("old", new InteractionStats("old", null, clicked, null));
        store.put("fresh", new InteractionStats("fresh", null, clicked, null));

        // the old entry was written eight days ago
        SharedPreferences prefs = context.getSharedPreferences(PersistentStoreFactory.FILE_NAME, Context.MODE_PRIVATE);
        String key = PersistentStore.KEY_PREFIX + "notification_interactions";
        JSONObject saved = new JSONObject(prefs.getString(key, null));
        saved.getJSONObject("old").put("time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        prefs.edit().putString(key, saved.toString()).commit();

        PersistentStore<InteractionStats> reread = interactions(context);
        assertNull(reread.get("old"));
        assertNotNull(reread.get("fresh"));
        assertEquals(clicked, reread.get("fresh").getClickTime());
        assertEquals(1, reread.keys().size());
    }

    /** A download waiting for its install, with its install time and last update, is still there on the next start. */
    @Test
    public void aPendingInstallIsReadBackOnTheNextStart() {
        Context context = RuntimeEnvironment.getApplication();
        pendingDownloads(context).put("5", new PendingInstall("m", "com.example.puzzle",
                new Duration(60L, TimeUnit.SECONDS), null, true, "1.0", 1700000000000L));

        PendingInstall reread = pendingDownloads(context).get("5");
        assertNotNull(reread);
        assertEquals(new Duration(60L, TimeUnit.SECONDS), reread.timeToInstall);
        assertEquals(Long.valueOf(1700000000000L), reread.lastUpdateTime);
    }

    /** Notification error counts stored with a field that this version does not know are still read on the next start. */
    @Test
    public void errorCountsWithAnUnknownFieldAreRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(PersistentStoreFactory.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(PersistentStore.KEY_PREFIX + NotificationErrorStatsKt.ERROR_STATS_KEY,
                        "{\"m\":{\"value\":{\"build_errs\":{},\"retried\":1,\"validation_errs\":{}},\"time\":" + System.currentTimeMillis() + "}}")
                .commit();
        MoshiHolder moshi = new MoshiHolder();
        moshi.moshi = new Moshi.Builder().build();
        // read on a thread of its own, so that a read that never ends fails the test
        java.util.concurrent.FutureTask<Object> read = new java.util.concurrent.FutureTask<>(
                () -> new NotificationErrorStats(new PersistentStoreFactory(context, moshi), moshi).errorStats.get("m"));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertNotNull(read.get(20, TimeUnit.SECONDS));
    }

    /** The store of downloads waiting for their install, as AppInstaller opens it. */
    private static PersistentStore<PendingInstall> pendingDownloads(Context context) {
        MoshiHolder moshi = new MoshiHolder();
        moshi.moshi = new Moshi.Builder().build();
        return new PersistentStoreFactory(context, moshi)
                .create("notification_pending_downloads", PendingInstall.class, new PendingInstall$Adapter(), AppInstaller.RETRY_DELAY);
    }

    /** The store as the notification part opens it at start. */
    private static PersistentStore<InteractionStats> interactions(Context context) {
        MoshiHolder moshi = new MoshiHolder();
        moshi.moshi = new Moshi.Builder().build();
        return new PersistentStoreFactory(context, moshi)
                .create("notification_interactions", InteractionStats.class, new InteractionStats$Adapter(), WEEK);
    }
}
