package json.poly

import java.util.UUID

/**
 * Fresh random ids (a UUID's text) for events, playback sessions, triggers and sessions; the three
 * names are the callers' names for the one operation.
 */
object IdGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun next(): String = generate()

    @JvmStatic
    fun newId(): String = generate()
}
