package helpers

import java.util.concurrent.ConcurrentHashMap

/**
 * The view id of a billboard element, by its tag: the same tag always gets the same id, so an
 * element's constraints can name another element by tag.
 */
object ViewIds {
    private val ids = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun fromTag(tag: String): Int = ids.getOrPut(tag) { android.view.View.generateViewId() }
}
