package app.mediation.components

/**
 * One entry of the start-up list: the component's name, the class the Initializer provider
 * creates, and the names of the components that must be initialized before it.
 */
open class ComponentInfo(
    val identifier: String,
    val clazzName: String,
    val extra: String? = null,
    val dependencies: List<String> = emptyList(),
) {
    val name: String get() = identifier

    val className: String get() = clazzName
}
