/*
 * Wires the session dependencies by wrapping each one in DoubleCheck.provider. The lock provider
 * feeds the state provider. The lock and flow providers, together with service, switch and
 * dependency providers built over the given CoreComponent, feed the component provider.
 */
package app.session;

import app.init.tasks.CoreDependencyProvider;
import app.init.tasks.CoreServiceProvider;

import app.sentry.SwitchProvider;

import app.singleton.DoubleCheck;
import app.singleton.Provider;

import app.mediation.components.ComponentProvider;

import app.di.CoreComponent;

import net.selvato.TaskHolder;

import app.packages.InstalledPackageInfo;

public final class SessionComponent implements ComponentProvider {
    /**
     * Field initializers run before the constructor body, so lockProvider already exists when
     * stateProvider and componentProvider are built from it.
     */
    public final Provider lockProvider = DoubleCheck.provider(SessionLock.lock);
    public final Provider stateProvider = DoubleCheck.provider(new TaskHolder(lockProvider, 6));
    public final Provider flowProvider;
    public final Provider componentProvider;

    public SessionComponent(final CoreComponent coreComponent) {
        // The same dependencyProvider instance feeds both flowProvider and componentProvider.
        final CoreDependencyProvider dependencyProvider = new CoreDependencyProvider(coreComponent, 3);
        this.flowProvider = DoubleCheck.provider(new TaskHolder(dependencyProvider, 7));
        final CoreServiceProvider serviceProvider = new CoreServiceProvider(coreComponent, 4);
        final SwitchProvider switchProvider = new SwitchProvider(coreComponent, 2);
        this.componentProvider = DoubleCheck.provider(new InstalledPackageInfo(this.lockProvider, this.flowProvider, serviceProvider, switchProvider, dependencyProvider, 13));
    }
}
