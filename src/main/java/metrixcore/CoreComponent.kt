package metrixcore

/**
 * The push and analytics SDK's core component, registered under this type in its component
 * registry; the other components are built from it.
 */
interface CoreComponent {
    fun setup()
}
