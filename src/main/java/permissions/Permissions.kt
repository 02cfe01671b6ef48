package permissions

/** The shared set of permissions the app has asked for (TaskRunner id 7 reads it). */
object Permissions {
    @JvmField
    val requested: MutableSet<String> = LinkedHashSet()
}
