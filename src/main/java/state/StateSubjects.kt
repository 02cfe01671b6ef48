package state

/**
 * One state stream of an ad's elements: publish(tag) announces that the tagged element entered
 * the state, and onPublish runs an action the first time a given tag does.
 */
class StateSubjects {
    private val waiting = LinkedHashMap<String, MutableList<() -> Unit>>()

    fun publish(tag: String) {
        waiting.remove(tag)?.forEach { it() }
    }

    fun onPublish(tag: String, action: () -> Unit) {
        waiting.getOrPut(tag) { ArrayList() }.add(action)
    }

    companion object {
        /** The stream of this ad in the given map, created on first use. */
        @JvmStatic
        fun subjectFor(adId: String, subjects: MutableMap<String, StateSubjects>): StateSubjects =
            subjects.getOrPut(adId) { StateSubjects() }
    }
}
