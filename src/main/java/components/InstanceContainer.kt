package components

/** The container a component factory reads its dependencies from. */
typealias InstanceContainer = app.mediation.DependencyContainer
