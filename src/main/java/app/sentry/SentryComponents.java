/*
 * Builds the provider graph for the reporting components from one CoreComponent. Index-based
 * providers pull single dependencies out of source and feed factories whose results include
 * Breadcrumbs, SentryEventReporter and PendingEvents providers; most are wrapped by
 * DoubleCheck.provider, the task provider by SingleCheck.provider.
 */
package app.sentry;

import app.di.CoreComponent;


import app.singleton.Provider;
import app.singleton.DoubleCheck;
import app.singleton.SingleCheck;

import app.init.tasks.ComponentProvider;
import app.init.tasks.ContainerProvider;
import app.init.tasks.ContextProvider;

import app.signin.service.ServiceTaskFactory;

import billboard.ComponentContainerImpl;

import com.google.firebase.messaging.a0_2;

import ir.tapsell.sdk.AdCallback;

import settings.ConfigFactory;

public final class SentryComponents implements app.mediation.components.ComponentProvider {
    public final Provider<Breadcrumbs> contextProvider;
    public final Provider reporterProvider;
    public final Provider settingsProvider;
    public final Provider<SentryEventReporter> sinkProvider;
    public final CoreComponent source;
    public final Provider<PendingEvents> storeProvider;
    public final Provider taskProvider;

    public SentryComponents(CoreComponent source) {
        this.source = source;
        this.contextProvider = DoubleCheck.provider(Constants.factory);
        // Built after contextProvider, which AdCallback takes as input.
        this.settingsProvider = DoubleCheck.provider(new AdCallback(this.contextProvider, 29));
        ContainerProvider containerProvider2 = new ContainerProvider(source, 2);
        ContextProvider contextProvider2 = new ContextProvider(source, 2);
        ContextProvider contextProvider1 = new ContextProvider(source, 1);
        ComponentProvider componentProvider2 = new ComponentProvider(source, 2);
        ContainerProvider containerProvider1 = new ContainerProvider(source, 1);
        // Uses the provider-taking SentryDispatcher constructor, so only its get method applies;
        // it builds a CacheConfig from the context and container providers.
        SentryDispatcher sentryDispatcher = new SentryDispatcher(contextProvider1, containerProvider1);
        SwitchProvider switchProvider = new SwitchProvider(source, 0);
        ComponentProvider componentProvider1 = new ComponentProvider(source, 1);
        SwitchProvider switchProvider2 = new SwitchProvider(source, 1);
        // Assigned before the lines below read it; reading the field earlier would pass null into
        // the container and sink factories.
        this.reporterProvider = DoubleCheck.provider(new ConfigFactory(switchProvider2));
        ComponentContainerImpl componentContainerImpl = new ComponentContainerImpl(contextProvider1, componentProvider2, containerProvider1, sentryDispatcher, switchProvider, componentProvider1, this.reporterProvider, 7);
        Provider reporter = this.reporterProvider;
        this.sinkProvider = DoubleCheck.provider(new a0_2(containerProvider2, contextProvider2, componentContainerImpl, reporter, 14));
        // Constants.instance is static, so every SentryComponents shares the same
        // EventStoreFactory.
        this.storeProvider = DoubleCheck.provider(Constants.instance);
        ComponentProvider componentProvider3 = new ComponentProvider(source, 3);
        ServiceTaskFactory serviceTaskFactory = new ServiceTaskFactory(reporter, componentProvider3);
        // The task provider reuses reporter and a third ComponentProvider index.
        this.taskProvider = SingleCheck.provider(serviceTaskFactory);
    }
}
