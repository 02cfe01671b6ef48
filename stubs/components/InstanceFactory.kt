// Stand-in: firebase-components' ComponentFactory as the app's merged factories (TaskDispatcher, ConfigFlagReader) implement it.
package components

/** Makes one component's instance from the container that holds its dependencies. */
fun interface InstanceFactory {
    fun create(container: InstanceContainer): Any?
}
