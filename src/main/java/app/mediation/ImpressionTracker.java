/*
 * Shared base whose three Object fields mean different things depending on the constructor. They
 * hold either an ad fill, its report store and its listener; or a WorkDatabase, an in-use flag and
 * a lazily compiled statement; or a MoshiHolder, a PersistentMap and a listener holder; or an id
 * or list, an ad type and a string. Each method casts the fields to one of these layouts. A method
 * therefore works only on an instance built by the matching constructor, and otherwise throws
 * ClassCastException. The ad-fill constructor, onClick, onFailed and onVerified each add a
 * Report.Impression entry built from the fill's fields. The last three then post the listener
 * callback to the UI executor.
 */
package app.mediation;

import androidx.work.impl.WorkDatabase;

import app.init.tasks.InitializationTask;

import app.time.DurationFormatter;

import format.IdLimits;

import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.report.Report;
import ir.tapsell.mediation.report.ReportStore;
import ir.tapsell.mediation.core.moshi.MoshiHolder;

import listeners.TaskListenerHolder;

import app.mediation.adapter.ImpressionListener;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dorravo.callbacks.ActionRunner;

import app.mediation.ad.AdListener;
import app.mediation.ad.AdType;

import app.device.Duration;
import json.poly.IdGenerator;

import mediator.AdClickAction;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class ImpressionTracker implements ReadyCallback, ImpressionListener {
    public Object data;
    public Object reporter;
    public Object listener;

    public ImpressionTracker(AdFillInfo adFillInfo, AdListener adListener, ReportStore reportStore) {
        this.data = adFillInfo;
        this.reporter = reportStore;
        this.listener = adListener;
        // Filing the Initial report in the constructor gives each tracker one report before any
        // click, failure or verification.
        reportStore.addReport(new Report.Impression.Initial(adFillInfo.requestId, adFillInfo.waterfallId, adFillInfo.zoneId, IdLimits.defaultFormat(reportStore.limits), adFillInfo.connectionType, adFillInfo.adNetwork, adFillInfo.subNetwork, adFillInfo.requestResponseLatency, reportStore.clockSource.getTimeInfo()));
    }

    // Set equality that treats collections rejecting foreign elements as unequal.
    public static boolean setEquals(Set set, Object other) {
        if (set != other) {
            if (other instanceof Set) {
                Set otherSet = (Set) other;
                try {
                    // For sets, equal sizes plus containsAll in one direction are enough. For
                    // {1,2} against {2,1}, both sizes are 2 and containsAll is true, so they are
                    // equal.
                    if (set.size() == otherSet.size() && set.containsAll(otherSet)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException ignored) {}
            }
            return false;
        }
        return true;
    }

    /**
     * WorkDatabase layout. The first caller to flip the flag from false to true gets the shared,
     * lazily compiled statement. While that statement is held, each other caller gets a fresh
     * statement compiled from getTableName(). release clears the flag only when given the shared
     * statement.
     */
    public SupportSQLiteStatement acquireConnection() {
        WorkDatabase workDatabase = (WorkDatabase) this.data;
        // Checked before the flag is touched, so a main-thread call fails without claiming the
        // shared statement.
        workDatabase.assertNotMainThread();
        if (((AtomicBoolean) this.reporter).compareAndSet(false, true)) {
            return (SupportSQLiteStatement) ((Lazy) this.listener).getValue();
        }
        String strH = getTableName();
        workDatabase.assertNotMainThread();
        // The transaction check applies only to the fresh-compile path.
        workDatabase.assertNotSuspendingTransaction();
        return workDatabase.getOpenHelper().getWritableDatabase().compileStatement(strH);
    }

    /**
     * flush and runOnDispatcher forward to listener cast to ReadyCallback. notifyReady and
     * runWhenReady route through these two, so overriding either one changes both routes.
     */
    @Override
    public void flush() {
        ((ReadyCallback) this.listener).flush();
    }

    @Override
    public void runOnDispatcher(Function0 function0) {
        ((ReadyCallback) this.listener).runOnDispatcher(function0);
    }

    @Override
    public void notifyReady() {
        flush();
    }

    @Override
    public void runWhenReady(Function0 action) {
        runOnDispatcher(action);
    }

    /**
     * Settings layout: reporter is read as a PersistentMap. A missing key, or a value of another
     * type, yields the default.
     */
    public boolean getBoolean(String str, boolean z8) {
        PersistentMap persistentMap = (PersistentMap) this.reporter;
        Boolean bool = z8;
        Object obj = persistentMap.get(str);
        if (!(obj instanceof Boolean)) {
            obj = null;
        }
        Boolean bool2 = (Boolean) obj;
        return bool2 != null ? bool2.booleanValue() : bool.booleanValue();
    }

    /**
     * The default comes first here, unlike the other getters. Only a stored Long counts, so an
     * Integer or Double falls back to the default. The Long is narrowed with (int), so 4294967297L
     * returns 1.
     */
    public int getInt(int i, String str) {
        PersistentMap persistentMap = (PersistentMap) this.reporter;
        Number number = Long.valueOf(i);
        Object obj = persistentMap.get(str);
        if (!(obj instanceof Long)) {
            obj = null;
        }
        Long l = (Long) obj;
        return (int) (l != null ? l.longValue() : number.longValue());
    }

    public String getString(String str, String str2) {
        Object obj = ((PersistentMap) this.reporter).get(str);
        if (!(obj instanceof String)) {
            obj = null;
        }
        String str3 = (String) obj;
        // A null default is returned as null when the key is missing.
        return str3 == null ? str2 : str3;
    }

    public Duration getDuration(String str, Duration duration) {
        PersistentMap persistentMap = (PersistentMap) this.reporter;
        // The value is stored as milliseconds in a Long. A stored 1500L gives fromMillis(1500). A
        // missing key converts the default to millis and back.
        Number number = duration.toMillis();
        Object obj = persistentMap.get(str);
        if (!(obj instanceof Long)) {
            obj = null;
        }
        Long l = (Long) obj;
        return DurationFormatter.fromMillis(l != null ? l.longValue() : number.longValue());
    }

    public void onClick() {
        // The report is added before the listener is checked, so a null listener still gets the
        // Clicked report. AdClickAction case 0 is used here, and case 1 in onVerified.
        ReportStore reportStore = (ReportStore) this.reporter;
        AdFillInfo adFillInfo = (AdFillInfo) this.data;
        reportStore.addReport(new Report.Impression.Clicked(adFillInfo.requestId, adFillInfo.waterfallId, adFillInfo.zoneId, IdLimits.defaultFormat(reportStore.limits), adFillInfo.connectionType, adFillInfo.adNetwork, adFillInfo.subNetwork, adFillInfo.requestResponseLatency, reportStore.clockSource.getTimeInfo()));
        AdListener listener = getListener();
        if (listener != null) {
            ExecutorHelpers.uiHandler(new AdClickAction(listener, 0));
        }
    }

    public void onFailed(String str) {
        ReportStore reportStore = (ReportStore) this.reporter;
        // The same message str goes into the Failed report and to the listener callback.
        reportStore.addReport(new Report.Impression.Failed(((AdFillInfo) this.data).requestId, ((AdFillInfo) this.data).waterfallId, ((AdFillInfo) this.data).zoneId, IdLimits.defaultFormat(reportStore.limits), ((AdFillInfo) this.data).connectionType, ((AdFillInfo) this.data).adNetwork, ((AdFillInfo) this.data).subNetwork, ((AdFillInfo) this.data).requestResponseLatency, reportStore.clockSource.getTimeInfo(), str));
        AdListener findListener = findListener();
        if (findListener != null) {
            ExecutorHelpers.uiHandler(new ActionRunner(findListener, 27, str));
        }
    }

    public void onVerified() {
        ReportStore reportStore = (ReportStore) this.reporter;
        AdFillInfo adFillInfo = (AdFillInfo) this.data;
        reportStore.addReport(new Report.Impression.Verified(adFillInfo.requestId, adFillInfo.waterfallId, adFillInfo.zoneId, IdLimits.defaultFormat(reportStore.limits), adFillInfo.connectionType, adFillInfo.adNetwork, adFillInfo.subNetwork, adFillInfo.requestResponseLatency, reportStore.clockSource.getTimeInfo()));
        AdListener listener = getListener();
        if (listener != null) {
            ExecutorHelpers.uiHandler(new AdClickAction(listener, 1));
        }
    }

    public void release(SupportSQLiteStatement statement) {
        // Compares by identity with the shared statement. getValue compiles that statement first
        // if it was never built. A fresh statement leaves the flag unchanged.
        if (statement == ((SupportSQLiteStatement) ((Lazy) this.listener).getValue())) {
            ((AtomicBoolean) this.reporter).set(false);
        }
    }

    /**
     * Follows the Collection.toArray(T[]) contract. A short array is replaced by a new one of the
     * same component type and exact size. For size 2 into a length-4 array, slots 0 and 1 are
     * filled, slot 2 becomes null and slot 3 is untouched. The offset i is passed to elementAt for
     * every index.
     */
    public Object[] toArray(Object[] objArr, int i) {
        int size = size();
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i8 = 0; i8 < size; i8++) {
            objArr[i8] = elementAt(i8, i);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }

    public AdListener findListener() {
        return getListener();
    }

    public AdListener getListener() {
        return (AdListener) this.listener;
    }

    public ImpressionTracker(List data, AdType adType, String str) {
        IdGenerator.generate();
        this.data = data;
        this.reporter = adType;
        this.listener = str;
    }

    public ImpressionTracker(AdType adType, String str2) {
        // data holds a newly generated id.
        this.data = IdGenerator.generate();
        this.reporter = adType;
        this.listener = str2;
    }

    public ImpressionTracker(String str, SettingsStore settingsStore, MoshiHolder moshiHolder) {
        // The PersistentMap is stored under str in the settings store, with Object as its value
        // type.
        PersistentMap persistentMap = SettingsStore.persistentMap(settingsStore, str, Object.class);
        TaskListenerHolder taskListenerHolder = new TaskListenerHolder(13);
        this.data = moshiHolder;
        this.reporter = persistentMap;
        this.listener = taskListenerHolder;
    }

    public ImpressionTracker(WorkDatabase workDatabase) {
        this.data = workDatabase;
        this.reporter = new AtomicBoolean(false);
        // The statement is compiled through the lazy on first use, so construction does not touch
        // the database.
        this.listener = LazyKt.lazy(new InitializationTask(this, 29));
    }

    public void clear() { throw new UnsupportedOperationException(); }

    public Object elementAt(int index, int offset) { throw new UnsupportedOperationException(); }

    public Map getMap() { throw new UnsupportedOperationException(); }

    public int size() { throw new UnsupportedOperationException(); }

    public int indexOfKey(Object key) { throw new UnsupportedOperationException(); }

    public int indexOfValue(Object value) { throw new UnsupportedOperationException(); }

    public void putEntry(Object key, Object value) { throw new UnsupportedOperationException(); }

    public void removeAt(int index) { throw new UnsupportedOperationException(); }

    public Object setValueAt(int index, Object value) { throw new UnsupportedOperationException(); }

    public String getTableName() { throw new UnsupportedOperationException(); }

    public ImpressionTracker() {}
}
