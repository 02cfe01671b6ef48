package billboard

import state.StateSubjects

/**
 * The state streams of drawn elements, one map of streams a state, by ad id: elements publish
 * their tag when they appear, disappear, become active, pause, are destroyed, fail or are
 * clicked, and triggers wait on them.
 */
class ElementStateNotifier(@JvmField val dispatcher: AdEventDispatcher) {
    @JvmField val appearedSubjects = LinkedHashMap<String, StateSubjects>()
    @JvmField val disappearedSubjects = LinkedHashMap<String, StateSubjects>()
    @JvmField val activeSubjects = LinkedHashMap<String, StateSubjects>()
    @JvmField val pausedSubjects = LinkedHashMap<String, StateSubjects>()
    @JvmField val destroyedSubjects = LinkedHashMap<String, StateSubjects>()
    @JvmField val failedSubjects = LinkedHashMap<String, StateSubjects>()
    @JvmField val clickedSubjects = LinkedHashMap<String, StateSubjects>()
}
