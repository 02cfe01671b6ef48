/*
 * Models mediation reports as a sealed hierarchy of Moshi-serializable classes. Fill, Refill and
 * Revenue extend Report directly, and the impression events extend the sealed Impression, which
 * adds waterfallId. Each leaf constructor hands its values to the base constructor, which holds
 * the fields every report shares. When a caller omits them, privacySettings is built from
 * InstallerCheck, time from DurationFormatter.currentTime() and id from newId(), all at
 * construction, so two reports built a moment apart differ in time and id. Equality and hashing
 * use id alone, across every subclass.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.time.DurationFormatter
import install.InstallerCheck
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import app.mediation.unit.AdUnitInfo
import app.device.Duration
import json.poly.IdGenerator.newId
import mediator.ConnectionType
import mediator.FillResult

/**
 * The base constructor has no defaults, so each subclass must supply all eleven values, and the
 * subclasses' own defaults are what fill privacySettings, time and id. adNetwork has the
 * AdNetwork.Name type, imported under the alias AdNetwork, and both it and subNetwork may be null.
 * connectionType is annotated with the JSON name connection. id is the sole input to equals and
 * hashCode, so it must be unique for each report: two otherwise different reports that share an id
 * compare equal.
 */
sealed class Report(
    val requestId: String,
    val zoneId: String,
    val configId: String,
    @Json(name = "connection") val connectionType: ConnectionType,
    val privacySettings: PrivacySettings,
    val adNetwork: AdNetwork?,
    val subNetwork: String?,
    val requestResponseLatency: Duration,
    val time: Duration,
    val id: String,
    val deviceTimeInfo: DeviceTimeInfo,
) {

    /**
     * Adds waterfallId, fillResponse (the per-network responses, annotated with the JSON name
     * response) and result. These come before deviceTimeInfo, so positional callers pass
     * waterfallId, fillResponse and result in that order and then deviceTimeInfo. If the last
     * three arguments are left out, the defaults read InstallerCheck, the current time and a fresh
     * id when the object is built. A report rebuilt from stored values should therefore pass time
     * and id explicitly, or it gets a new identity.
     */
    @JsonClass(generateAdapter = true)
    class Fill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork?,
        subNetwork: String?,
        requestResponseLatency: Duration,
        val waterfallId: String,
        @Json(name = "response")
        val fillResponse: List<AdNetworkFillResponse>,
        val result: FillResult,
        deviceTimeInfo: DeviceTimeInfo,
        privacySettings: PrivacySettings = PrivacySettings(
            InstallerCheck.state,
            InstallerCheck.enabled,
            InstallerCheck.installer
        ),
        time: Duration = DurationFormatter.currentTime(),
        id: String = newId(),
    ) : Report(
        requestId, zoneId, configId, connectionType, privacySettings, adNetwork,
        subNetwork, requestResponseLatency, time, id, deviceTimeInfo
    )

    /**
     * Has the same fields as Fill except waterfallId, so requestResponseLatency is followed
     * directly by fillResponse, again under the JSON name response, then result and then
     * deviceTimeInfo. Without an explicit id it draws a new one from newId(), so it is equal to
     * another report only if that id is passed in.
     */
    @JsonClass(generateAdapter = true)
    class Refill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork?,
        subNetwork: String?,
        requestResponseLatency: Duration,
        @Json(name = "response")
        val fillResponse: List<AdNetworkFillResponse>,
        val result: FillResult,
        deviceTimeInfo: DeviceTimeInfo,
        privacySettings: PrivacySettings = PrivacySettings(
            InstallerCheck.state,
            InstallerCheck.enabled,
            InstallerCheck.installer
        ),
        time: Duration = DurationFormatter.currentTime(),
        id: String = newId(),
    ) : Report(
        requestId, zoneId, configId, connectionType, privacySettings, adNetwork,
        subNetwork, requestResponseLatency, time, id, deviceTimeInfo
    )

    /**
     * deviceTimeInfo sits before waterfallId and revenue here, unlike its place in Report, so
     * positional callers must follow this constructor's order.
     */
    @JsonClass(generateAdapter = true)
    class Revenue(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork?,
        subNetwork: String?,
        requestResponseLatency: Duration,
        deviceTimeInfo: DeviceTimeInfo,
        val waterfallId: String,
        val revenue: AdRevenue,
        privacySettings: PrivacySettings = PrivacySettings(
            InstallerCheck.state,
            InstallerCheck.enabled,
            InstallerCheck.installer
        ),
        time: Duration = DurationFormatter.currentTime(),
        id: String = newId(),
    ) : Report(
        requestId, zoneId, configId, connectionType, privacySettings, adNetwork,
        subNetwork, requestResponseLatency, time, id, deviceTimeInfo
    )

    /**
     * Adds waterfallId. There are no defaults here, so every argument comes from a subclass.
     * Subclasses pass waterfallId fourth, matching this parameter list.
     */
    sealed class Impression(
        requestId: String,
        zoneId: String,
        configId: String,
        val waterfallId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork?,
        subNetwork: String?,
        requestResponseLatency: Duration,
        deviceTimeInfo: DeviceTimeInfo,
        privacySettings: PrivacySettings,
        time: Duration,
        id: String,
    ) : Report(
        requestId = requestId,
        zoneId = zoneId,
        configId = configId,
        connectionType = connectionType,
        privacySettings = privacySettings,
        adNetwork = adNetwork,
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency,
        time = time,
        id = id,
        deviceTimeInfo = deviceTimeInfo
    ) {

        // Parameter order differs from Impression: waterfallId comes second, as the JSON adapters
        // and callers pass it. Arguments are passed on positionally below, so swapping two String
        // parameters here would still compile and put values in the wrong fields.
        @JsonClass(generateAdapter = true)
        class Clicked @JvmOverloads constructor(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork?,
            subNetwork: String?,
            requestResponseLatency: Duration,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings(
                InstallerCheck.state,
                InstallerCheck.enabled,
                InstallerCheck.installer
            ),
            time: Duration = DurationFormatter.currentTime(),
            id: String = newId(),
        ) : Impression(
            requestId,
            zoneId,
            configId,
            waterfallId,
            connectionType,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            deviceTimeInfo,
            privacySettings, time, id
        )

        // completionState is required and has no default. Otherwise the parameter order matches
        // Clicked.
        @JsonClass(generateAdapter = true)
        class Closed @JvmOverloads constructor(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork?,
            subNetwork: String?,
            requestResponseLatency: Duration,
            deviceTimeInfo: DeviceTimeInfo,
            val completionState: AdUnitInfo,
            privacySettings: PrivacySettings = PrivacySettings(
                InstallerCheck.state,
                InstallerCheck.enabled,
                InstallerCheck.installer
            ),
            time: Duration = DurationFormatter.currentTime(),
            id: String = newId(),
        ) : Impression(
            requestId,
            zoneId,
            configId,
            waterfallId,
            connectionType,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            deviceTimeInfo,
            privacySettings, time, id
        )

        // message is a required String. Otherwise the positional order matches Clicked.
        @JsonClass(generateAdapter = true)
        class Failed @JvmOverloads constructor(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork?,
            subNetwork: String?,
            requestResponseLatency: Duration,
            deviceTimeInfo: DeviceTimeInfo,
            val message: String,
            privacySettings: PrivacySettings = PrivacySettings(
                InstallerCheck.state,
                InstallerCheck.enabled,
                InstallerCheck.installer
            ),
            time: Duration = DurationFormatter.currentTime(),
            id: String = newId(),
        ) : Impression(
            requestId,
            zoneId,
            configId,
            waterfallId,
            connectionType,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            deviceTimeInfo,
            privacySettings, time, id
        )

        // Adds no fields to Impression, so only its type sets it apart from Rewarded and Verified,
        // which have the same constructor. @JvmOverloads gives Java callers overloads that drop
        // trailing defaults one at a time: nine arguments use all three defaults, ten set
        // privacySettings, eleven also set time and twelve also set id.
        @JsonClass(generateAdapter = true)
        class Initial @JvmOverloads constructor(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork?,
            subNetwork: String?,
            requestResponseLatency: Duration,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings(
                InstallerCheck.state,
                InstallerCheck.enabled,
                InstallerCheck.installer
            ),
            time: Duration = DurationFormatter.currentTime(),
            id: String = newId(),
        ) : Impression(
            requestId,
            zoneId,
            configId,
            waterfallId,
            connectionType,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            deviceTimeInfo,
            privacySettings, time, id
        )

        // Its constructor matches Initial and Clicked, and only the type marks the event. Because
        // equals ignores the class, a Rewarded and a Verified built with the same id compare
        // equal, and a set keyed on reports keeps only one of them. Code that needs to tell them
        // apart must check the type, not equality.
        @JsonClass(generateAdapter = true)
        class Rewarded @JvmOverloads constructor(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork?,
            subNetwork: String?,
            requestResponseLatency: Duration,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings(
                InstallerCheck.state,
                InstallerCheck.enabled,
                InstallerCheck.installer
            ),
            time: Duration = DurationFormatter.currentTime(),
            id: String = newId(),
        ) : Impression(
            requestId,
            zoneId,
            configId,
            waterfallId,
            connectionType,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            deviceTimeInfo,
            privacySettings, time, id
        )

        // Like the other field-free events, its defaults run on every construction. InstallerCheck
        // is therefore read when the report is built, not when it is serialized, and each call
        // without an id gets a fresh identity from newId().
        @JsonClass(generateAdapter = true)
        class Verified @JvmOverloads constructor(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork?,
            subNetwork: String?,
            requestResponseLatency: Duration,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings(
                InstallerCheck.state,
                InstallerCheck.enabled,
                InstallerCheck.installer
            ),
            time: Duration = DurationFormatter.currentTime(),
            id: String = newId(),
        ) : Impression(
            requestId,
            zoneId,
            configId,
            waterfallId,
            connectionType,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            deviceTimeInfo,
            privacySettings, time, id
        )
    }

    // Reports are identified solely by their id.
    override fun equals(other: Any?): Boolean =
        (other as? Report)?.let { it.id == id } ?: false

    /**
     * Stays consistent with equals because both depend only on id. For example, a HashSet that
     * holds a Fill with id "a" treats a later Clicked with id "a" as a duplicate and does not add
     * it.
     */
    override fun hashCode(): Int = id.hashCode()

}
