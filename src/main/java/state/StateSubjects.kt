package state

/**
 * One state stream of an ad's elements: publish(tag) announces that the tagged element entered
 * the state, and onPublish runs an action the first time a given tag does.
 */
class StateSubjects {
    private val waiting = LinkedHashMap<String, MutableList<() -> Unit>>()
    private val published = LinkedHashSet<String>()

    fun publish(tag: String) {
        published.add(tag)
        waiting.remove(tag)?.forEach { it() }
    }

    fun onPublish(tag: String, action: () -> Unit) {
        waiting.getOrPut(tag) { ArrayList() }.add(action)
    }

    fun hasPublished(tag: String): Boolean = tag in published

    companion object {
        /** The stream of this ad in the given map, created on first use. */
        @JvmStatic
        fun subjectFor(adId: String, subjects: MutableMap<String, StateSubjects>): StateSubjects =
            subjects.getOrPut(adId) { StateSubjects() }
    }
}
