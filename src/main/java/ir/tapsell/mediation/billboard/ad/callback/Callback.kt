/*
 * Models the callback entries attached to an ad and read from JSON with Moshi: each has a tag, a
 * url, a try count and flags for reporting success and failure. The sealed base holds these shared
 * fields under fixed JSON names. Five subclasses with generated adapters mark the kind of event,
 * and Custom adds a trigger time.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import timing.Time

/**
 * The subclasses take plain constructor parameters and pass them up, so these properties and their
 * JSON names are declared only here.
 */
public sealed class Callback(
    @Json(name = "tag") public open val tag: String,
    @Json(name = "url") public open val url: String,
    @Json(name = "tryCount") public open val tryCount: Int,
    @Json(name = "successReport") public open val successReport: Boolean,
    @Json(name = "failureReport") public open val failureReport: Boolean,
) {
    @JsonClass(generateAdapter = true)
    public class Impression(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(tag, url, tryCount, successReport, failureReport)

    @JsonClass(generateAdapter = true)
    public class Click(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(tag, url, tryCount, successReport, failureReport)

    @JsonClass(generateAdapter = true)
    public class Failure(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(tag, url, tryCount, successReport, failureReport)

    @JsonClass(generateAdapter = true)
    public class Closure(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(tag, url, tryCount, successReport, failureReport)

    /**
     * The only kind with a field of its own; triggerTime is read from the JSON key of the same
     * name.
     */
    @JsonClass(generateAdapter = true)
    public class Custom(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
        @Json(name = "triggerTime")
        public val triggerTime: Time,
    ) : Callback(tag, url, tryCount, successReport, failureReport)
}
