/*
 * One class serves several roles chosen by constructor; kind records which one, and the seven
 * Object fields are reused for each role. Kind 8 wraps a DependencyContainer and splits a
 * ComponentSpec's declared dependencies into key sets. Each of its lookup methods checks the
 * matching set before delegating to the wrapped container. The seven-argument constructor holds
 * factories that get() calls to assemble a SentryDeps. Kind 4 keeps SDK collaborators plus a
 * waterfall holder, and kind 0 creates seven LinkedHashMaps and then runs an AdActionTask over
 * each billboard entry.
 */
package billboard;

import android.content.Context;


import components.ComponentDependencyWrapper;
import components.ComponentSpec;
import components.DependencyContainer;
import components.DependencyEntry;
import components.DependencyKey;
import app.di.ValueSupplier;
import app.dispatch.CacheConfig;
import app.dispatch.MultiHolder;
import app.display.DisplayProvider;
import events.EventPublisher;
import init.ContextFactory;
import init.DisplayFactory;
import init.InstanceFactory;
import app.install2.GoogleServicesHelper;
import app.install2.PackageInfoHelper;
import iteration.ItemWalker;
import app.mediation.EventCounters;
import app.mediation.SettingsStore;
import scheduler.TaskScheduler;
import mediator.AdNetworkConfigRepository;
import inject.ContextSupplier;
import app.sentry.SentryConfig;
import app.sentry.SentryDeps;
import app.sentry.SentryDispatcher;
import app.sentry.SwitchProvider;
import app.mediation.MoshiPreferenceStore;
import app.singleton.ComponentDeferredSource;
import singleton.SingletonSource;
import device.MemoryReader;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import ir.tapsell.mediation.ad.waterfall.Waterfall;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ComponentContainerImpl
        implements ValueSupplier, ContextSupplier, ComponentDeferredSource, DependencyContainer {
    /**
     * Taken from the argument in the seven-argument form, or fixed at 8, 4 or 0 by the other
     * constructors. get() does not branch on it.
     */
    public final int kind;
    /**
     * In kind 8, first through fifth are unmodifiable key sets. They are checked by
     * get/getUnchecked, getProvider, getDeferred, getSet and getProviderOfSet, in that order.
     * sixth holds the event types and seventh the delegate. In kind 0 all seven fields are
     * LinkedHashMaps.
     */
    public final Object first;
    public final Object second;
    public Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public Object seventh;
    /** The mediator services' request bus (an app.dispatch.ProviderSet; AdRequestManager casts it). */
    public Object providerSets = new app.dispatch.ProviderSet();

    public ComponentContainerImpl(
            Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh,
            int kind) {
        this.kind = kind;
        // Stored as given, with no type checks; get() casts them later.
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /** What a cached rewarded ad is shown with, and its listeners' binder (MultiCaseLambda 7). */
    public final ShowDependencies getDependencies() {
        // The same instance is returned for every container, whatever its kind.
        return ShowDependencies.INSTANCE;
    }

    public final ListenerBinder getListenerBinder() {
        return ListenerBinder.INSTANCE;
    }

    @Override
    public final Provider getProvider(Class cls) {
        return getProvider(DependencyKey.of(cls));
    }

    @Override
    public final Object get() {
        // The switch has only a default branch, so every kind ends up here. The casts fit only the
        // seven-factory layout, and the factories are called in field order, first through
        // seventh.
        switch (this.kind) {
            default: {
                Context context = (Context) ((ContextFactory) this.first).get();
                GoogleServicesHelper googleServicesHelper = (GoogleServicesHelper) ((InstanceFactory) this.second).get();
                return new SentryDeps(context, googleServicesHelper,
                        (DisplayProvider) ((DisplayFactory) this.third).get(),
                        (CacheConfig) ((SentryDispatcher) this.fourth).get(),
                        (MemoryReader) ((SwitchProvider) this.fifth).get(),
                        (PackageInfoHelper) ((InstanceFactory) this.sixth).get(),
                        (SentryConfig) ((SingletonSource) this.seventh).get());
            }
        }
    }

    public final Deferred getDeferred(Class cls) {
        return getDeferred(DependencyKey.of(cls));
    }

    @Override
    public final Deferred getDeferred(DependencyKey dependency) {
        // A key outside the declared deferred set is not forwarded: its key and message pieces go
        // to okhttp3.a_2.o and null is returned. The lookups below follow the same pattern, each
        // with its own set.
        if (((Set) this.third).contains(dependency)) {
            return ((DependencyContainer) this.seventh).getDeferred(dependency);
        }
        okhttp3.a_2.o(dependency, "Attempting to request an undeclared dependency Deferred<", ">.");
        return null;
    }

    @Override
    public final Set getSet(DependencyKey dependency) {
        if (((Set) this.fourth).contains(dependency)) {
            return ((DependencyContainer) this.seventh).getSet(dependency);
        }
        okhttp3.a_2.o(dependency, "Attempting to request an undeclared dependency Set<", ">.");
        return null;
    }

    @Override
    public final Object get(Class cls) {
        DependencyKey key = DependencyKey.of(cls);
        if (((Set) this.first).contains(key)) {
            Object object = ((DependencyContainer) this.seventh).get(cls);
            // Only this class form wraps an EventPublisher, pairing it with the component's event
            // types in sixth. getUnchecked returns the delegate's object as is.
            return (cls.equals(EventPublisher.class)) ? new ComponentDependencyWrapper((Set) this.sixth, (EventPublisher) object) : object;
        }
        okhttp3.a_2.o(cls, "Attempting to request an undeclared dependency ", ".");
        return null;
    }

    @Override
    public final Provider getProviderOfSet(DependencyKey dependency) {
        if (((Set) this.fifth).contains(dependency)) {
            return ((DependencyContainer) this.seventh).getProviderOfSet(dependency);
        }
        okhttp3.a_2.o(dependency, "Attempting to request an undeclared dependency Provider<Set<", ">>.");
        return null;
    }

    @Override
    public final Object getUnchecked(DependencyKey dependency) {
        if (((Set) this.first).contains(dependency)) {
            return ((DependencyContainer) this.seventh).getUnchecked(dependency);
        }
        okhttp3.a_2.o(dependency, "Attempting to request an undeclared dependency ", ".");
        return null;
    }

    @Override
    public final Provider getProvider(DependencyKey dependency) {
        if (((Set) this.second).contains(dependency)) {
            return ((DependencyContainer) this.seventh).getProvider(dependency);
        }
        okhttp3.a_2.o(dependency, "Attempting to request an undeclared dependency Provider<", ">.");
        return null;
    }

    public ComponentContainerImpl(ComponentSpec componentSpec, DependencyContainer container) {
        this.kind = 8;
        // Each entry lands in exactly one set, chosen by injection and cardinality. Injection 0
        // with cardinality 2 goes to available (getSet); other injection-0 entries go to needed
        // (get). Injection 2 goes to deferred. Any other injection with cardinality 2 goes to
        // setDependencies (getProviderOfSet), and the rest go to unavailable (getProvider). For
        // example, injection 1 with cardinality 2 is served only through getProviderOfSet.
        HashSet<DependencyKey> needed = new HashSet();
        HashSet unavailable = new HashSet();
        HashSet deferred = new HashSet();
        HashSet<DependencyKey> available = new HashSet();
        HashSet setDependencies = new HashSet();
        Set<DependencyEntry> dependencies = componentSpec.dependencies;
        Set set = componentSpec.eventTypes;
        if (!dependencies.isEmpty()) {
            for (DependencyEntry dependencyEntry : dependencies) {
                boolean isDirect = dependencyEntry.injection == 0;
                DependencyKey dependency = dependencyEntry.key;
                int i = dependencyEntry.cardinality;
                if (isDirect) {
                    if (i == 2) {
                        available.add(dependency);
                    } else {
                        needed.add(dependency);
                    }
                } else if (dependencyEntry.injection == 2) {
                    deferred.add(dependency);
                } else if (i == 2) {
                    setDependencies.add(dependency);
                } else {
                    unavailable.add(dependency);
                }
            }
        }
        // Components that publish events may also request the publisher.
        if (!set.isEmpty()) {
            // Added after the loop, so the publisher is present even when no entry declares it; a
            // duplicate from the loop is absorbed by the HashSet.
            needed.add(DependencyKey.of(EventPublisher.class));
        }
        // The sets are wrapped unmodifiable, so they cannot be changed through these fields; sixth
        // keeps the spec's own set object.
        this.first = Collections.unmodifiableSet(needed);
        this.second = Collections.unmodifiableSet(unavailable);
        this.third = Collections.unmodifiableSet(deferred);
        this.fourth = Collections.unmodifiableSet(available);
        this.fifth = Collections.unmodifiableSet(setDependencies);
        this.sixth = set;
        this.seventh = container;
    }

    // Kind 4 (SdkHelper.getSdkComponent, its only caller): executor, ad network repository, data source, q0_2.m holder, config store.
    public ComponentContainerImpl(EventCounters app, AdNetworkConfigRepository adNetworkConfigRepository,
                                  TaskScheduler dataSource, MultiHolder multiHolder,
                                  MoshiPreferenceStore configStore, SettingsStore settingsStore) {
        this.kind = 4;
        this.second = app;
        this.third = adNetworkConfigRepository;
        this.fourth = dataSource;
        this.fifth = multiHolder;
        this.sixth = configStore;
        // settingsStore itself is not kept; only the holder it returns for the "ad-waterfall" key
        // and the Waterfall type is stored.
        this.seventh = SettingsStore.getOrCreateHolder(settingsStore, "ad-waterfall", Waterfall.class);
        // first gets an empty LinkedHashMap here, as in kind 0.
        this.first = new LinkedHashMap();
    }

    /** Kind 0 (the billboard's element store): the ads' entries by ad id (ElementClickHandler). */
    @SuppressWarnings("unchecked")
    public final Map<String, pd.a_2> getEntries() {
        return (Map<String, pd.a_2>) this.first;
    }

    /** Kind 4 (SdkHelper.getSdkComponent): the ad network repository that the waterfall tasks use. */
    public final Object getDeferreds() {
        return this.third;
    }

    public ComponentContainerImpl(BillboardDispatcher billboardSource) {
        this.kind = 0;
        this.first = new LinkedHashMap();
        this.second = new LinkedHashMap();
        this.third = new LinkedHashMap();
        this.fourth = new LinkedHashMap();
        this.fifth = new LinkedHashMap();
        this.sixth = new LinkedHashMap();
        this.seventh = new LinkedHashMap();
        // All maps are created before the walk because the task receives this container while its
        // constructor is still running.
        AdActionTask actionTask = new AdActionTask(this, 8);
        ItemWalker.forEachItem(billboardSource.entries, actionTask);
    }
}
