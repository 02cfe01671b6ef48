// Stand-in: firebase-components' Dependency (required), as DragHelperCallback declares one.
package app.components

/** A component's dependency on another type; kind 1 is required. */
class ComponentDependency(@JvmField val type: Class<*>, @JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun required(type: Class<*>): ComponentDependency = ComponentDependency(type, 1)
    }
}
