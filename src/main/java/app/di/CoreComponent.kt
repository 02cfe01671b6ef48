package app.di

/**
 * The core component. CoreInitializer registers it as "Core"; the other components are built
 * from it, and the Initializer provider runs its setup once every component is initialized.
 */
interface CoreComponent {

    fun setup()
}
