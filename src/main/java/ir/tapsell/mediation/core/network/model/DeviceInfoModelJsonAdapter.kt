/*
 * Reads and writes DeviceInfoModel as a JSON object field by field. A fixed option table maps each
 * known name to an index, and six typed adapters fetched from Moshi at construction decode and
 * encode the values. Reading gathers values into local nullable variables and builds the model
 * only after the object closes, failing when a required field is absent or explicitly null.
 * Writing names every property in the table's order.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as MoshiErrors

/**
 * Uses the Moshi instance only while constructing, to fetch sub-adapters; every field is a val, so
 * the adapter holds no state that changes between calls.
 */
class DeviceInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceInfoModel>() {
    /**
     * The position of each name is its branch number in fromJson, from 0 for deviceOs to 30 for
     * gmsVersion, so adding, removing or reordering a name requires renumbering those branches.
     * Example: appSetScope is entry 5, so selectName returns 5 and branch 5 reads it with
     * nullableIntAdapter.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "deviceOs", "deviceOsVersion", "developmentPlatform", "androidId", "velvoTor", "appSetScope", "appVersionCode", "appVersionName", "packageName", "deviceBrand", "deviceModel", "deviceLanguage", "advertisingId", "limitAdTrackingEnabled", "deviceManufacturer", "deviceBoard", "deviceProduct", "deviceDesignName", "deviceDisplayName", "screenLayoutSize", "screenWidth", "screenHeight", "screenDensity", "faceBookAttributionId", "amazonFireAdvertisingId", "amazonFireLimitAdTracking", "bootloaderVersion", "cpuAbi", "imei", "adjustId", "gmsVersion",
    )

    /**
     * Shared by both required string fields, deviceOs and developmentPlatform; the trailing name
     * is just the first property that uses it. Required fields check for null themselves after
     * each read.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceOs",
    )

    /**
     * Looked up with the primitive Int class and used only for the required deviceOsVersion.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "deviceOsVersion",
    )

    /**
     * Same String lookup as stringAdapter, differing only in its declared nullable type, so its
     * results are stored without a null check; shared by all nullable string properties.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "androidId",
    )

    /**
     * Boxed Integer type so null can be returned; serves appSetScope, the four screen fields and
     * amazonFireLimitAdTracking.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "appSetScope",
    )

    /**
     * Boxed Long, shared by appVersionCode and gmsVersion.
     */
    val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "appVersionCode",
    )

    /**
     * Boxed Boolean, used only for limitAdTrackingEnabled.
     */
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "limitAdTrackingEnabled",
    )

    /**
     * Expects the reader at the start of an object. Names may come in any order, and a name that
     * appears twice is read twice, so the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): DeviceInfoModel {
        reader.beginObject()
        // Each local starts as null, meaning not seen yet. For the three required fields a null
        // left after the loop can only mean the name never appeared, because an explicit JSON null
        // already threw inside the loop.
        var deviceOs: String? = null
        var deviceOsVersion: Int? = null
        var developmentPlatform: String? = null
        var androidId: String? = null
        var velvoTor: String? = null
        var appSetScope: Int? = null
        var appVersionCode: Long? = null
        var appVersionName: String? = null
        var packageName: String? = null
        var deviceBrand: String? = null
        var deviceModel: String? = null
        var deviceLanguage: String? = null
        var advertisingId: String? = null
        var limitAdTrackingEnabled: Boolean? = null
        var deviceManufacturer: String? = null
        var deviceBoard: String? = null
        var deviceProduct: String? = null
        var deviceDesignName: String? = null
        var deviceDisplayName: String? = null
        var screenLayoutSize: Int? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var screenDensity: Int? = null
        var faceBookAttributionId: String? = null
        var amazonFireAdvertisingId: String? = null
        var amazonFireLimitAdTracking: Int? = null
        var bootloaderVersion: String? = null
        var cpuAbi: String? = null
        var imei: String? = null
        var adjustId: String? = null
        var gmsVersion: Long? = null
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 when the name is not in it.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // Throwing here, not at construction, lets the error tell an explicit null apart
                // from a missing name, which instead reaches missingProperty below.
                0 -> deviceOs = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("deviceOs", "deviceOs", reader)
                1 -> deviceOsVersion = intAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("deviceOsVersion", "deviceOsVersion", reader)
                2 -> developmentPlatform = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "developmentPlatform",
                        "developmentPlatform",
                        reader
                    )

                // Nullable branches store whatever the adapter returns, JSON null included, and
                // have no error path of their own.
                3 -> androidId = nullableStringAdapter.fromJson(reader)
                4 -> velvoTor = nullableStringAdapter.fromJson(reader)
                5 -> appSetScope = nullableIntAdapter.fromJson(reader)
                6 -> appVersionCode = nullableLongAdapter.fromJson(reader)
                7 -> appVersionName = nullableStringAdapter.fromJson(reader)
                8 -> packageName = nullableStringAdapter.fromJson(reader)
                9 -> deviceBrand = nullableStringAdapter.fromJson(reader)
                10 -> deviceModel = nullableStringAdapter.fromJson(reader)
                11 -> deviceLanguage = nullableStringAdapter.fromJson(reader)
                12 -> advertisingId = nullableStringAdapter.fromJson(reader)
                13 -> limitAdTrackingEnabled = nullableBooleanAdapter.fromJson(reader)
                14 -> deviceManufacturer = nullableStringAdapter.fromJson(reader)
                15 -> deviceBoard = nullableStringAdapter.fromJson(reader)
                16 -> deviceProduct = nullableStringAdapter.fromJson(reader)
                17 -> deviceDesignName = nullableStringAdapter.fromJson(reader)
                18 -> deviceDisplayName = nullableStringAdapter.fromJson(reader)
                19 -> screenLayoutSize = nullableIntAdapter.fromJson(reader)
                20 -> screenWidth = nullableIntAdapter.fromJson(reader)
                21 -> screenHeight = nullableIntAdapter.fromJson(reader)
                22 -> screenDensity = nullableIntAdapter.fromJson(reader)
                23 -> faceBookAttributionId = nullableStringAdapter.fromJson(reader)
                24 -> amazonFireAdvertisingId = nullableStringAdapter.fromJson(reader)
                25 -> amazonFireLimitAdTracking = nullableIntAdapter.fromJson(reader)
                26 -> bootloaderVersion = nullableStringAdapter.fromJson(reader)
                27 -> cpuAbi = nullableStringAdapter.fromJson(reader)
                28 -> imei = nullableStringAdapter.fromJson(reader)
                29 -> adjustId = nullableStringAdapter.fromJson(reader)
                30 -> gmsVersion = nullableLongAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace before the model is built, so the reader already sits past
        // this object even when a required field then turns out missing.
        reader.endObject()
        // Named arguments are evaluated top to bottom, so when several required fields are missing
        // the error names the first of deviceOs, deviceOsVersion, developmentPlatform. Example:
        // {"deviceOs":"x","deviceOsVersion":30} fills indices 0 and 1 and throws the
        // missingProperty error for developmentPlatform; the 28 nullable fields never cause an
        // error.
        return DeviceInfoModel(
            deviceOs = deviceOs ?: throw MoshiErrors.missingProperty("deviceOs", "deviceOs", reader),
            deviceOsVersion = deviceOsVersion
                ?: throw MoshiErrors.missingProperty("deviceOsVersion", "deviceOsVersion", reader),
            developmentPlatform = developmentPlatform
                ?: throw MoshiErrors.missingProperty("developmentPlatform", "developmentPlatform", reader),
            androidId = androidId,
            velvoTor = velvoTor,
            appSetScope = appSetScope,
            appVersionCode = appVersionCode,
            appVersionName = appVersionName,
            packageName = packageName,
            deviceBrand = deviceBrand,
            deviceModel = deviceModel,
            deviceLanguage = deviceLanguage,
            advertisingId = advertisingId,
            limitAdTrackingEnabled = limitAdTrackingEnabled,
            deviceManufacturer = deviceManufacturer,
            deviceBoard = deviceBoard,
            deviceProduct = deviceProduct,
            deviceDesignName = deviceDesignName,
            deviceDisplayName = deviceDisplayName,
            screenLayoutSize = screenLayoutSize,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            screenDensity = screenDensity,
            faceBookAttributionId = faceBookAttributionId,
            amazonFireAdvertisingId = amazonFireAdvertisingId,
            amazonFireLimitAdTracking = amazonFireLimitAdTracking,
            bootloaderVersion = bootloaderVersion,
            cpuAbi = cpuAbi,
            imei = imei,
            adjustId = adjustId,
            gmsVersion = gmsVersion,
        )
    }

    /**
     * Writes names from string literals rather than from the option table, so renaming a JSON
     * property means changing it both in options and here.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property gets a name call, null or not; whether a null value actually appears
            // in the output depends on the writer's serializeNulls setting, which decides whether
            // the name is dropped.
            writer.beginObject()
            writer.name("deviceOs")
            // Required values go through the non-null adapters; the model's non-null types keep
            // null from reaching them.
            stringAdapter.toJson(writer, value_.deviceOs)
            writer.name("deviceOsVersion")
            intAdapter.toJson(writer, value_.deviceOsVersion)
            writer.name("developmentPlatform")
            stringAdapter.toJson(writer, value_.developmentPlatform)
            writer.name("androidId")
            nullableStringAdapter.toJson(writer, value_.androidId)
            writer.name("velvoTor")
            nullableStringAdapter.toJson(writer, value_.velvoTor)
            writer.name("appSetScope")
            nullableIntAdapter.toJson(writer, value_.appSetScope)
            writer.name("appVersionCode")
            nullableLongAdapter.toJson(writer, value_.appVersionCode)
            writer.name("appVersionName")
            nullableStringAdapter.toJson(writer, value_.appVersionName)
            writer.name("packageName")
            nullableStringAdapter.toJson(writer, value_.packageName)
            writer.name("deviceBrand")
            nullableStringAdapter.toJson(writer, value_.deviceBrand)
            writer.name("deviceModel")
            nullableStringAdapter.toJson(writer, value_.deviceModel)
            writer.name("deviceLanguage")
            nullableStringAdapter.toJson(writer, value_.deviceLanguage)
            writer.name("advertisingId")
            nullableStringAdapter.toJson(writer, value_.advertisingId)
            writer.name("limitAdTrackingEnabled")
            nullableBooleanAdapter.toJson(writer, value_.limitAdTrackingEnabled)
            writer.name("deviceManufacturer")
            nullableStringAdapter.toJson(writer, value_.deviceManufacturer)
            writer.name("deviceBoard")
            nullableStringAdapter.toJson(writer, value_.deviceBoard)
            writer.name("deviceProduct")
            nullableStringAdapter.toJson(writer, value_.deviceProduct)
            writer.name("deviceDesignName")
            nullableStringAdapter.toJson(writer, value_.deviceDesignName)
            writer.name("deviceDisplayName")
            nullableStringAdapter.toJson(writer, value_.deviceDisplayName)
            writer.name("screenLayoutSize")
            nullableIntAdapter.toJson(writer, value_.screenLayoutSize)
            writer.name("screenWidth")
            nullableIntAdapter.toJson(writer, value_.screenWidth)
            writer.name("screenHeight")
            nullableIntAdapter.toJson(writer, value_.screenHeight)
            writer.name("screenDensity")
            nullableIntAdapter.toJson(writer, value_.screenDensity)
            writer.name("faceBookAttributionId")
            nullableStringAdapter.toJson(writer, value_.faceBookAttributionId)
            writer.name("amazonFireAdvertisingId")
            nullableStringAdapter.toJson(writer, value_.amazonFireAdvertisingId)
            writer.name("amazonFireLimitAdTracking")
            nullableIntAdapter.toJson(writer, value_.amazonFireLimitAdTracking)
            writer.name("bootloaderVersion")
            nullableStringAdapter.toJson(writer, value_.bootloaderVersion)
            writer.name("cpuAbi")
            nullableStringAdapter.toJson(writer, value_.cpuAbi)
            writer.name("imei")
            nullableStringAdapter.toJson(writer, value_.imei)
            writer.name("adjustId")
            nullableStringAdapter.toJson(writer, value_.adjustId)
            writer.name("gmsVersion")
            nullableLongAdapter.toJson(writer, value_.gmsVersion)
            // Closes the object opened above, after all 31 properties.
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Fixed debug label; 37 is exactly the label's length, so the builder never needs to grow.
        return buildString(37) { append("GeneratedJsonAdapter(DeviceInfoModel)") }
    }
}
