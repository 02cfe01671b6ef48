package billboard;

// moved from ComponentContainerImpl.java: cannot compile as written (the kinds 1, 5 and 6 constructors
// and get()'s kind 2 and 3 branches build library internals under obfuscated names, crashlytics' user
// metadata, Play services' client settings, WorkManager's runtime, datatransport's uploader and scheduler)
// and nothing in the tree constructs those kinds; stays in excluded-sources.txt.

import androidx.work.impl.WorkDatabase;
import ads.AdManagerHolder;
import backend.BackendLookup;
import app.bridge.StringHelper;
import common.SharedState;
import di.ValueSource;
import app.dispatch.AdSession;
import dispatch.StateTrackers;
import element.ElementContext;
import engine.EngineEvents;
import engine.EngineScheduler;
import engine.EngineService;
import engine.EngineSettings;
import engine.EngineStateStore;
import eventstore.LocalEventStore;
import holders.StateHolder;
import metadata.KeysHolder;
import metadata.MetadataFileStore;
import processing.WorkProcessor;
import provision.ValueProvider;
import records.RecordRepository;
import signin.SignInSettings;
import app.telemetry.SignalCollector;
import telemetry.SignalCounter;
import transport.TransportTask;
import work.WorkRuntime;
import work.WorkSettings;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.Executor;

final class ComponentContainerImplMoved {
    /**
     * Kind 5: a null set becomes the empty set. Third is always the empty map, so the loop check
     * never finds a value and the throw is not reached. Second is a separate unmodifiable copy of
     * the items, not a view of the caller's set.
     */
    public ComponentContainerImpl(Set set, String str, String str2) {
        this.kind = 5;
        Set items = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        this.first = items;
        Map map = Collections.EMPTY_MAP;
        this.third = map;
        this.fourth = str;
        this.fifth = str2;
        this.sixth = SignInSettings.DEFAULT;
        HashSet hashSet = new HashSet(items);
        Iterator it = map.values().iterator();
        if (it.hasNext()) {
            throw StringHelper.classCastError(it);
        }
        this.second = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Kind 1: both KeysHolders and the StateHolder are built while third, first and second are
     * still null. Anything that reads those slots from this during construction sees null.
     */
    public ComponentContainerImpl(String str, FileStore fileStore,
                                  CrashlyticsWorkers crashlyticsWorkers) {
        this.kind = 1;
        this.fourth = new KeysHolder(this, false);
        this.fifth = new KeysHolder(this, true);
        this.sixth = new StateHolder(2);
        this.seventh = new AtomicMarkableReference(null, false);
        this.third = str;
        this.first = new MetadataFileStore(fileStore);
        this.second = crashlyticsWorkers;
    }

    public final Object get() {
        switch (this.kind) {
            case 2:
                return new EngineService((RecordRepository) ((ValueSource) this.first).get(),
                        (EngineStateStore) ((ValueSource) this.second).get(),
                        (EngineSettings) ((ValueSource) this.third).get(),
                        (EngineScheduler) ((ValueSource) this.fourth).get(),
                        (SharedState) ((ValueSource) this.fifth).get(),
                        (EngineEvents) ((ValueSource) this.sixth).get(),
                        (ElementContext) ((ValueSource) this.seventh).get());
            // Each call builds a new TransportTask with its own SignalCollector and SignalCounter.
            // Providers are queried in slot order, first through seventh.
            case 3: {
                Context context = (Context) ((ValueProvider) this.first).get();
                BackendLookup backendLookup = (BackendLookup) ((ValueProvider) this.second).get();
                LocalEventStore eventStore = (LocalEventStore) ((ValueProvider) this.third).get();
                AdManagerHolder adManagerHolder = (AdManagerHolder) ((AdSession) this.fourth).get();
                Executor executor = (Executor) ((ValueProvider) this.fifth).get();
                LocalEventStore guardStore = (LocalEventStore) ((ValueProvider) this.sixth).get();
                SignalCollector signalCollector = new SignalCollector(7);
                SignalCounter signalCounter = new SignalCounter(6);
                LocalEventStore metricsStore = (LocalEventStore) ((ValueProvider) this.seventh).get();
                TransportTask transportTask = new TransportTask();
                transportTask.context = context;
                transportTask.backends = backendLookup;
                transportTask.eventStore = eventStore;
                transportTask.scheduler = adManagerHolder;
                transportTask.executor = executor;
                transportTask.guardStore = guardStore;
                transportTask.signalCollector = signalCollector;
                transportTask.signalCounter = signalCounter;
                transportTask.metricsStore = metricsStore;
                return transportTask;
            }
        }
    }

    /**
     * Kind 6 keeps the application context, not the context passed in, in seventh.
     */
    public ComponentContainerImpl(Context context, WorkSettings workSettings, CacheConfig cacheConfig,
                                  WorkProcessor workProcessor, WorkDatabase workDatabase,
                                  StateTrackers stateTrackers, ArrayList arrayList) {
        this.kind = 6;
        this.first = workSettings;
        this.second = cacheConfig;
        this.third = workProcessor;
        this.fourth = workDatabase;
        this.fifth = stateTrackers;
        this.sixth = arrayList;
        Context applicationContext = context.getApplicationContext();
        this.seventh = applicationContext;
        new WorkRuntime();
    }
}
