package app.di

import app.mediation.components.ComponentProvider

/**
 * The core component. CoreInitializer registers it as "Core"; the other components are built
 * from it, and the Initializer provider runs its setup once every component is initialized.
 */
interface CoreComponent : ComponentProvider {

    fun setup()
}
