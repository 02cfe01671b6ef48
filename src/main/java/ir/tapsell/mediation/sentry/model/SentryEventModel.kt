/*
 * Describes a crash or log event as a tree of nested immutable data classes, each of which Moshi
 * reads and writes through an adapter it generates at compile time, keyed by the property names as
 * written. Nullable properties may be absent, while a non-null one that is missing or null when an
 * event is read makes the generated adapter throw JsonDataException.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonClass

/**
 * One crash or log event as the crash-report store takes it, the third line of an envelope.
 */
@JsonClass(generateAdapter = true)
data class SentryEventModel(
    val platform: String,
    val level: String,
    val release: String,
    val tags: TagsModel,
    val message: String?,
    val modules: ModulesModel,
    val contexts: ContextModel,
    val extra: Map<String, @JvmSuppressWildcards Any>,
    val exception: ExceptionModel?,
) {
    /**
     * The level here is its own string, apart from the event's level, and nothing in this class
     * keeps the two equal.
     */
    @JsonClass(generateAdapter = true)
    data class TagsModel(
        val brand: String?,
        val packageName: String,
        val engine: String,
        val targetSdkVersion: Int?,
        val minSdkVersion: Int?,
        val level: String,
        val os: String?,
    )

    @JsonClass(generateAdapter = true)
    data class ModulesModel(val tapsellVersion: String)

    @JsonClass(generateAdapter = true)
    data class UserModel(val consentStatus: String?, val advertisingId: String?, val androidId: String?)

    /**
     * All four parts are nullable, so a context can leave out any of app, os, device or user.
     */
    @JsonClass(generateAdapter = true)
    data class ContextModel(val app: AppModel?, val os: OsModel?, val device: DeviceModel?, val user: UserModel?) {

        @JsonClass(generateAdapter = true)
        data class AppModel(
            val name: String?,
            val packageName: String?,
            val versionName: String?,
            val versionCode: Long?,
            val minSdk: Int?,
            val targetSdk: Int?,
        )

        /**
         * Only versionCode is non-null here, so reading an os object without it fails.
         */
        @JsonClass(generateAdapter = true)
        data class OsModel(val name: String?, val version: String?, val versionCode: Int, val rooted: Boolean?)

        /**
         * The only required field is simulator; every other device detail may be null.
         */
        @JsonClass(generateAdapter = true)
        data class DeviceModel(
            val brand: String?,
            val model: String?,
            val family: String?,
            val architecture: String?,
            val manufacturer: String?,
            val orientation: String?,
            val memorySize: Long?,
            val freeMemory: Long?,
            val lowMemory: Boolean?,
            val simulator: Boolean,
            val screenDensity: Int?,
            val screenDpi: String?,
            val screenResolution: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    data class ExceptionModel(val values: List<Item>) {

        /**
         * The stacktrace is required even when type, value and module are all null.
         */
        @JsonClass(generateAdapter = true)
        data class Item(val type: String?, val value: String?, val module: String?, val stacktrace: StackTraceModel) {

            @JsonClass(generateAdapter = true)
            data class StackTraceModel(val frames: List<FrameModel>) {

                /**
                 * Each frame needs module, function, inApp and lineNumber, and only filename may
                 * be null.
                 */
                @JsonClass(generateAdapter = true)
                data class FrameModel(
                    val filename: String?,
                    val module: String,
                    val inApp: Boolean,
                    val function: String,
                    val lineNumber: Int,
                )
            }
        }
    }
}
