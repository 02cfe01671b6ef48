package dispatch

/** What to run for a shown ad when the screen's orientation changes, by ad id. */
class OrientationChangeNotifier {
    @JvmField
    val listeners = LinkedHashMap<String, () -> Unit>()

    companion object {
        @JvmField
        val instance = OrientationChangeNotifier()
    }
}
