/*
 * Converts WaterfallRequest to and from a JSON object with the keys connectionType, carrier,
 * privacySettings and extraParams. fromJson matches each name against options and hands its value
 * to that field's adapter, recording in a bit mask which defaultable properties appeared. After
 * the object closes it builds the result one of two ways. If every defaultable key was present, it
 * calls the ordinary constructor. Otherwise it calls the Kotlin default-arguments constructor,
 * found by reflection once and kept in cachedConstructor. toJson writes the four keys in a fixed
 * order through the same per-field adapters, which are created once from the given Moshi.
 */
package ir.tapsell.mediation.network.model

import android.support.v4.media.session.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations
import app.bridge.Errors as DispatchAdapter
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class WaterfallRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WaterfallRequest>() {

    /**
     * The index order is the contract for selectName in fromJson: 0 connectionType, 1 carrier, 2
     * privacySettings, 3 extraParams; reordering these names would send values to the wrong
     * fields.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "connectionType",
            "carrier",
            "privacySettings",
            "extraParams",
        )

    @JvmField
    val connectionTypeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            EmptyAnnotations.INSTANCE,
            "connectionType",
        )

    @JvmField
    val carrierAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            EmptyAnnotations.INSTANCE,
            "carrier",
        )

    @JvmField
    val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(
            PrivacySettings::class.java,
            EmptyAnnotations.INSTANCE,
            "privacySettings",
        )

    @JvmField
    val extraParamsAdapter: JsonAdapter<ExtraParams?> =
        moshi.adapter(
            ExtraParams::class.java,
            EmptyAnnotations.INSTANCE,
            "extraParams",
        )

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<WaterfallRequest>? = null

    override fun fromJson(reader: JsonReader): WaterfallRequest {
        var connectionType: String? = null
        var carrier: String? = null
        var privacySettings: PrivacySettings? = null
        var extraParams: ExtraParams? = null
        // Starts with all bits set; bit 2 is cleared when privacySettings is read and bit 3 when
        // extraParams is read, so a bit still set marks a parameter whose default the synthetic
        // constructor must supply.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader) ?:
                            throw JsonAnnotations.unexpectedNull("connectionType", "connectionType", reader)
                }
                // A JSON null for carrier is stored as null, whereas connectionType and
                // privacySettings throw unexpectedNull on a null value; a repeated key simply
                // overwrites the earlier value.
                1 -> carrier = carrierAdapter.fromJson(reader)
                2 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader) ?:
                            throw JsonAnnotations.unexpectedNull("privacySettings", "privacySettings", reader)

                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    extraParams = extraParamsAdapter.fromJson(reader)

                    mask0 = mask0 and 0x0000_0008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 2 and 3 cleared is -13, so this branch runs only when both privacySettings
        // and extraParams were present; for example, a body without extraParams leaves mask0 at -5
        // and takes the else branch.
        if (mask0 == -13) {
            // connectionType is null here only if its key never appeared, which throws
            // missingProperty; privacySettings!! holds because bit 2 is cleared only after a
            // non-null read.
            return WaterfallRequest(
                connectionType = connectionType ?: throw JsonAnnotations.missingProperty("connectionType", "connectionType", reader),
                carrier = carrier,
                privacySettings = privacySettings!!,
                extraParams = extraParams,
            )
        } else {
            // Defaults are applied by the synthetic constructor taking the mask and a marker.
            val localConstructor = this.cachedConstructor ?:
                    WaterfallRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        PrivacySettings::class.java,
                        ExtraParams::class.java,
                        Int::class.javaPrimitiveType,
                        JsonAnnotations.defaultConstructorMarker,
                    ).also { this.cachedConstructor = it }

            // Slots follow the reflected signature: the four values, then the mask, then null for
            // the marker parameter; a null privacySettings or extraParams in its slot is replaced
            // by its default because its mask bit is still set.
            val arguments = arrayOfNulls<Any?>(6).also {
                it[0] = connectionType ?: throw JsonAnnotations.missingProperty("connectionType", "connectionType", reader)
                it[1] = carrier
                it[2] = privacySettings
                it[3] = extraParams
                it[4] = mask0
                it[5] = null
            }

            return localConstructor.newInstance(*arguments)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WaterfallRequest?) {
        if (value_ == null) {
            DispatchAdapter.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        // Every key is written in this order, carrier and extraParams included even when null;
        // whether a null pair reaches the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value_.connectionType)

        writer.name("carrier")
        carrierAdapter.toJson(writer, value_.carrier)

        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)

        writer.name("extraParams")
        extraParamsAdapter.toJson(writer, value_.extraParams)
        writer.endObject()
    }

    override fun toString(): String {
        return b_2.D(38, "GeneratedJsonAdapter(WaterfallRequest)")
    }
}
