/*
 * Two-role class whose Object fields take their meaning from the constructor used. Built with a
 * Processor and a CacheConfig, it hands WorkManager work to CacheConfig.execute; built with a
 * ContextProvider and a ContainerProvider, get creates a new CacheConfig from the container's
 * context.
 */
package app.sentry;

import android.content.Context;

import androidx.emoji2.text.k_2;

import app.display.DisplayProvider;

import app.dispatch.CacheConfig;

import app.init.tasks.ContainerProvider;
import app.init.tasks.ContextProvider;

import app.mediation.DependencyContainer;

import app.singleton.ComponentDeferredSource;

import app.tasks2.WorkExtras;

import ir.tapsell.sdk.SdkBaseComponent;

import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;

import androidx.work.impl.utils.StopWorkRunnable;

public final class SentryDispatcher implements ComponentDeferredSource {
    public final Object dispatcher;
    public final Object factory;

    public SentryDispatcher(Processor dispatcher, CacheConfig factory) {
        this.dispatcher = dispatcher;
        this.factory = factory;
    }

    /**
     * Casts factory to CacheConfig, so it needs the Processor constructor; an instance built the
     * other way throws ClassCastException.
     */
    public void enqueueWork(StartStopToken builder, WorkExtras callback) {
        ((CacheConfig) this.factory).execute(new k_2(this, 18, builder, callback));
    }

    public void enqueueWithPriority(StartStopToken builder, int priority) {
        ((CacheConfig) this.factory).execute(new StopWorkRunnable((Processor) this.dispatcher, builder, false, priority));
    }

    @Override
    public Object get() {
        // Casts both fields, so this needs the provider constructor, and the component must be a
        // DependencyContainer.
        Context context = ((DependencyContainer) ((ContextProvider) this.dispatcher).component).context;
        SdkBaseComponent.requireNonNullReturn(context);
        DependencyContainer container = (DependencyContainer) ((ContainerProvider) this.factory).component;
        // Each call makes new objects; nothing is cached here.
        DisplayProvider displayProvider = new DisplayProvider(container.context, 1);
        return new CacheConfig(context, displayProvider);
    }

    public SentryDispatcher(ContextProvider dispatcher, ContainerProvider factory) {
        this.dispatcher = dispatcher;
        this.factory = factory;
    }
}
