package app.di

import app.mediation.components.ComponentProvider

/**
 * The core component. CoreInitializer registers it as "Core"; the other components are built
 * from it, and the Initializer provider runs its setup once every component is initialized.
 */
interface CoreComponent : ComponentProvider {

    /** The task scheduler of the SDK's background work. */
    val dataSource: scheduler.TaskScheduler

    fun setup()
}
