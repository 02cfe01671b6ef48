/*
 * Reads thirty measurement settings through one shared getValue. Each instance holds a fixed
 * index, and the switch on it picks the registry, key, flag number and default for one setting.
 * Every branch first reads ScheduledTaskRunner.items, then fetches a provider object and discards
 * it, and only then reads the flag. Results come back boxed as Integer, Long, String, Boolean or
 * Double depending on the branch, so callers must cast to the type their index yields. The double
 * flag at index 28 is built lazily and cached in a shared array slot.
 */
package app.config;

import com.google.android.gms.common.h_2;
import com.google.android.gms.internal.measurement.a6_2;
import com.google.android.gms.internal.measurement.cf_2;
import com.google.android.gms.internal.measurement.ff_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.p5_2;
import com.google.android.gms.internal.measurement.q5_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.z5_2;
import com.google.common.base.Preconditions;

import flags.FlagRegistry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FlagValue implements ValueSupplier {

    /**
     * Each constant fixes one index for getValue, and the matching case alone decides what is
     * read. For example, index 0 reads the max_conversions_per_day key with default 10000 and
     * returns it as an Integer.
     */
    public static final FlagValue maxConversionsPerDay = new FlagValue(0);
    public static final FlagValue maxStoredEventsPerApp = new FlagValue(1);
    public static final FlagValue sgtmGoogleSignalUrl = new FlagValue(2);
    public static final FlagValue allowlistedApps = new FlagValue(3);
    public static final FlagValue monitoringSamplePeriodMillis = new FlagValue(4);
    public static final FlagValue sgtmUploadRetryMaxWait = new FlagValue(5);
    public static final FlagValue sgtmBatchRetryMaxWait = new FlagValue(6);
    public static final FlagValue sgtmMaxQueuedBatches = new FlagValue(7);
    public static final FlagValue minBatchIntervalMillis = new FlagValue(8);
    public static final FlagValue sgtmMinDelayAfterStartup = new FlagValue(9);
    public static final FlagValue sgtmMinDelayAfterBroadcast = new FlagValue(10);
    public static final FlagValue serviceDelayMillis = new FlagValue(11);
    public static final FlagValue booleanFlagOne = new FlagValue(12);
    public static final FlagValue booleanFlagTwo = new FlagValue(13);
    public static final FlagValue sgtmRetryDelayMillis = new FlagValue(14);
    public static final FlagValue urlScheme = new FlagValue(15);
    public static final FlagValue uploadWindowIntervalMillis = new FlagValue(16);
    public static final FlagValue realtimeUploadIntervalMillis = new FlagValue(17);
    public static final FlagValue uploadMinimumDelay = new FlagValue(18);
    public static final FlagValue staleDataDeletionIntervalMillis = new FlagValue(19);
    public static final FlagValue initialUploadDelayMillis = new FlagValue(20);
    public static final FlagValue uploadRetryTimeMillis = new FlagValue(21);
    public static final FlagValue uploadMaxQueueTimeMillis = new FlagValue(22);
    public static final FlagValue maxCurrencyTracked = new FlagValue(23);
    public static final FlagValue idleDisconnectMillis = new FlagValue(24);
    public static final FlagValue testBooleanFlag = new FlagValue(25);
    public static final FlagValue maxBundles = new FlagValue(26);
    public static final FlagValue testCachedLongFlag = new FlagValue(27);
    public static final FlagValue testDoubleFlag = new FlagValue(28);
    /**
     * Index 29 has no case of its own and is served by the default branch.
     */
    public static final FlagValue maxItemScopedCustomParameters = new FlagValue(29);

    /**
     * Selects the switch branch; it is final, so one instance always reads the same setting.
     */
    public final int index;

    /**
     * Any int is accepted; an index outside 0 to 28 goes to the default branch rather than
     * failing.
     */
    public FlagValue(int index) {
        this.index = index;
    }

    @Override
    public final Object getValue() {
        // Each case returns directly, so exactly one flag is read per call and no case falls
        // through.
        switch (index) {
            case 0:
                // reading the field makes sure ScheduledTaskRunner is initialized
                List context = ScheduledTaskRunner.items;
                // The fetched object is not used; calling getClass on it throws
                // NullPointerException if get() returned null, so a missing provider fails before
                // any flag is read.
                n4_2.b.get().getClass();
                // The long flag is narrowed to int with a plain cast, so this branch yields an
                // Integer; a stored value above Integer.MAX_VALUE would wrap, while the default
                // 10000 passes through unchanged.
                return (int) ((Long) o4_2.a.longFlag(73, "measurement.upload.max_conversions_per_day", 10000L).get()).longValue();
            case 1:
                // The same initialization read is repeated in every case because only the chosen
                // case runs on a given call.
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                return (int) ((Long) o4_2.a.longFlag(20, "measurement.store.max_stored_events_per_app", 100000L).get()).longValue();
            case 2:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                return (String) o4_2.a.stringFlag(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            case 3:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // The key here is a numeric string, not a dotted name; the default is a
                // comma-separated list of name:number pairs, returned unparsed.
                return (String) o4_2.a.stringFlag(47, "45787041", "com.example.alpha:100,com.example.beta:100,com.example.gamma:100").get();
            case 4:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // Long flags that are not narrowed come back as a boxed Long; the default of
                // 86400000 ms is 24 hours.
                Long value = (Long) o4_2.a.longFlag(28, "measurement.monitoring.sample_period_millis", 86400000L).get();
                // The unboxing result is discarded; the call only throws NullPointerException if
                // the flag yielded null.
                value.longValue();
                return value;
            case 5:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // The default of 7200000 ms is two hours, the same default the batch retry wait
                // below uses.
                value = (Long) o4_2.a.longFlag(57, "measurement.sgtm.upload.retry_max_wait", 7200000L).get();
                value.longValue();
                return value;
            case 6:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(42, "measurement.sgtm.batch.retry_max_wait", 7200000L).get();
                value.longValue();
                return value;
            case 7:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // Narrowed to int as in case 0, so this branch yields an Integer with default
                // 5000.
                return (int) ((Long) o4_2.a.longFlag(52, "measurement.sgtm.upload.max_queued_batches", 5000L).get()).longValue();
            case 8:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(43, "45786130", 20000L).get();
                value.longValue();
                return value;
            case 9:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(55, "measurement.sgtm.upload.min_delay_after_startup", 5000L).get();
                value.longValue();
                return value;
            case 10:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(54, "measurement.sgtm.upload.min_delay_after_broadcast", 1000L).get();
                value.longValue();
                return value;
            case 11:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(45, "45811200", 3600000L).get();
                value.longValue();
                return value;
            case 12:
                context = ScheduledTaskRunner.items;
                ((a6_2) z5_2.b.a.get()).getClass();
                Boolean booleanValue = (Boolean) a6_2.a.booleanFlag("45829796", 3, false).get();
                // getClass again serves only as a null check; the Boolean is returned boxed.
                booleanValue.getClass();
                return booleanValue;
            case 13:
                context = ScheduledTaskRunner.items;
                ((a6_2) z5_2.b.a.get()).getClass();
                booleanValue = (Boolean) a6_2.a.booleanFlag("45847121", 1, false).get();
                booleanValue.getClass();
                return booleanValue;
            case 14:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(46, "45782767", 300000L).get();
                value.longValue();
                return value;
            case 15:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                return (String) o4_2.a.stringFlag(8, "measurement.config.url_scheme", "https").get();
            case 16:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(84, "measurement.upload.window_interval", 3600000L).get();
                value.longValue();
                return value;
            case 17:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(32, "measurement.upload.realtime_upload_interval", 10000L).get();
                value.longValue();
                return value;
            case 18:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(27, "measurement.upload.minimum_delay", 500L).get();
                value.longValue();
                return value;
            case 19:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(58, "measurement.upload.stale_data_deletion_interval", 86400000L).get();
                value.longValue();
                return value;
            case 20:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(69, "measurement.upload.initial_upload_delay_time", 15000L).get();
                value.longValue();
                return value;
            case 21:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // The default of 1800000 ms is 30 minutes.
                value = (Long) o4_2.a.longFlag(82, "measurement.upload.retry_time", 1800000L).get();
                value.longValue();
                return value;
            case 22:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // The default of 518400000 ms is six days.
                value = (Long) o4_2.a.longFlag(78, "measurement.upload.max_queue_time", 518400000L).get();
                value.longValue();
                return value;
            case 23:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // Narrowed to int; the default is 4.
                return (int) ((Long) o4_2.a.longFlag(17, "measurement.lifetimevalue.max_currency_tracked", 4L).get()).longValue();
            case 24:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                value = (Long) o4_2.a.longFlag(35, "measurement.service_client.idle_disconnect_millis", 5000L).get();
                value.longValue();
                return value;
            case 25:
                context = ScheduledTaskRunner.items;
                // Test flags 25, 27 and 28 are read through a third provider and registry pair,
                // p5_2 and q5_2.
                p5_2.b.get().getClass();
                booleanValue = (Boolean) q5_2.a.booleanFlag("measurement.test.boolean_flag", 0, false).get();
                // booleanValue() has the same effect as getClass elsewhere: it throws on null, and
                // its result is discarded.
                booleanValue.booleanValue();
                return booleanValue;
            case 26:
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                return (int) ((Long) o4_2.a.longFlag(72, "measurement.upload.max_bundles", 100L).get()).longValue();
            case 27:
                context = ScheduledTaskRunner.items;
                p5_2.b.get().getClass();
                // The default of -1 is returned as is; no range check is applied.
                value = (Long) q5_2.a.longFlag(1, "measurement.test.cached_long_flag", -1L).get();
                value.longValue();
                return value;
            case 28:
                context = ScheduledTaskRunner.items;
                p5_2.b.get().getClass();
                FlagRegistry holder = q5_2.a;
                // holder.first is used as an array of created flag objects, and this branch keeps
                // the double flag in slot 2.
                AtomicReferenceArray cache = (AtomicReferenceArray) holder.first;
                ff_2 flag = (ff_2) cache.get(2);
                // An empty slot means no flag object exists yet, so one is built from the key and
                // a dependency taken from holder.second.
                if (flag == null) {
                    h_2 dependency = (h_2) ((x6_2) holder.second).b;
                    ff_2 newFlag = new cf_2("measurement.test.double_flag", dependency);
                    do {
                        // compareAndSet stores the new flag only if the slot is still null, so
                        // among racing threads exactly one instance is installed and every later
                        // read shares it.
                        if (cache.compareAndSet(2, null, newFlag)) {
                            // The winning thread reads directly from the flag it just installed.
                            Double createdDouble = (Double) newFlag.get();
                            createdDouble.getClass();
                            return createdDouble;
                        }
                    } while (cache.get(2) == null);
                    // Reads back the flag another thread installed; checkNotNull throws if the
                    // slot read here is null.
                    flag = (ff_2) Preconditions.checkNotNull((ff_2) cache.get(2));
                }
                // Reached both when the slot was filled on entry and after losing the race, so
                // both paths return the cached flag's value.
                Double cachedDouble = (Double) flag.get();
                cachedDouble.getClass();
                return cachedDouble;
            default:
                // Handles index 29 and every index not matched above by reading the item-scoped
                // custom parameter limit.
                context = ScheduledTaskRunner.items;
                n4_2.b.get().getClass();
                // Narrowed to int; the default is 27.
                return (int) ((Long) o4_2.a.longFlag(23, "measurement.upload.max_item_scoped_custom_parameters", 27L).get()).longValue();
        }
    }
}
