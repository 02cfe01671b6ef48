/*
 * Defines the billboard ad events: impressions, clicks, closures and failures. Each one carries an
 * ad id, a time and its own id. Unless these are passed in, time is the current time and id is
 * freshly generated.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.device.Duration
import json.poly.IdGenerator
import app.time.DurationFormatter

sealed class Event(
    @param:Json(name = "suggestionId")
    val adId: String,
    val time: Duration,
    val id: String,
) {
    /**
     * Equality and hashing use id alone, so two events with the same id are equal even if their
     * type, adId or time differ. Being final stops the subclasses from changing this.
     */
    final override fun equals(other: Any?): Boolean {
        return other is Event && other.id == id
    }

    final override fun hashCode(): Int {
        return id.hashCode()
    }

    @JsonClass(generateAdapter = true)
    class Impression(adId: String, time: Duration = DurationFormatter.currentTime(), id: String = IdGenerator.generate()) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Click(adId: String, time: Duration = DurationFormatter.currentTime(), id: String = IdGenerator.generate(), val elementTag: String) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Closure(adId: String, time: Duration = DurationFormatter.currentTime(), id: String = IdGenerator.generate(), val completionState: List<Boolean>) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Failure(adId: String, time: Duration = DurationFormatter.currentTime(), id: String = IdGenerator.generate(), val message: String) : Event(adId, time, id)
}
