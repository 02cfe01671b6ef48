// Stand-in: firebase-components' ComponentContainer as the app's merged factories receive it: the mediation's DependencyContainer.
package components

/** The container a component factory reads its dependencies from. */
typealias InstanceContainer = app.mediation.DependencyContainer
