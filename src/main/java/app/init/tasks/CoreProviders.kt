package app.init.tasks

import app.di.CoreComponent
import app.display.DisplayProvider
import app.install2.PackageInfoHelper
import app.mediation.DependencyContainer
import app.singleton.Provider
import `init`.ContextFactory
import `init`.DisplayFactory
import `init`.InstanceFactory

/**
 * Factories that the Sentry and session components take from the core, each choosing by kind what
 * it gives: component is the core they read.
 */
abstract class CoreSource(@JvmField val component: CoreComponent, @JvmField val kind: Int) : Provider<Any?>,
    ContextFactory, DisplayFactory, InstanceFactory {
    protected val container: DependencyContainer get() = component as DependencyContainer
}

/** Kind 1: the application context; kind 2: the API client. */
class ContextProvider(component: CoreComponent, kind: Int) : CoreSource(component, kind) {
    override fun get(): Any? = if (kind == 1) container.context else container.createApiClient()
}

/** Kind 1: the display helper; kind 2: the Moshi holder. */
class ContainerProvider(component: CoreComponent, kind: Int) : CoreSource(component, kind) {
    override fun get(): Any? = if (kind == 1) DisplayProvider(container.context, 1) else container.getMoshi()
}

/** Kind 1: the package info helper; kind 2: the Play services helper; kind 3: the task scheduler. */
class ComponentProvider(component: CoreComponent, kind: Int) : CoreSource(component, kind) {
    override fun get(): Any? = when (kind) {
        1 -> PackageInfoHelper(container.context)
        2 -> container.googleServicesProvider.get()
        else -> container.dataSource
    }
}

/** The settings store. */
class CoreDependencyProvider(component: CoreComponent, kind: Int) : CoreSource(component, kind) {
    override fun get(): Any? = container.createSettingsStore()
}

/** The task scheduler. */
class CoreServiceProvider(component: CoreComponent, kind: Int) : CoreSource(component, kind) {
    override fun get(): Any? = container.dataSource
}
