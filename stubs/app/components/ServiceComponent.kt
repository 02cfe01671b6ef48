// Stand-in: firebase-components' Component and its builder as DragHelperCallback builds one.
package app.components

/** A component the container provides: the type it serves, its kind, dependencies and factory. */
class ServiceComponent private constructor(
    @JvmField val serviceType: Class<*>,
    @JvmField val type: Int,
    @JvmField val dependencies: List<ComponentDependency>,
    @JvmField val factory: Any?,
) {
    class Builder(private val serviceType: Class<*>) {
        @JvmField var type: Int = 0
        @JvmField var factory: Any? = null
        private val dependencies = ArrayList<ComponentDependency>()

        fun add(dependency: ComponentDependency): Builder {
            dependencies.add(dependency)
            return this
        }

        fun build(): ServiceComponent = ServiceComponent(serviceType, type, dependencies.toList(), factory)
    }

    companion object {
        @JvmStatic
        fun builder(serviceType: Class<*>): Builder = Builder(serviceType)
    }
}
