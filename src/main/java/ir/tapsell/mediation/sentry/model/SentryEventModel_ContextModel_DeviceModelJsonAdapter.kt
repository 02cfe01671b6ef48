/*
 * Converts SentryEventModel.ContextModel.DeviceModel to and from JSON, mapping thirteen snake_case
 * keys such as memory_size and screen_dpi to camelCase properties. Five adapters cover every field
 * by type: one String adapter serves eight text fields and one Long adapter serves both memory
 * counts, with one adapter each for lowMemory, simulator and screenDensity. simulator is the only
 * required field. fromJson rejects it when null or absent, and every other field may be missing.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class SentryEventModel_ContextModel_DeviceModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<SentryEventModel.ContextModel.DeviceModel>() {
    /**
     * Index in this list is the branch number in fromJson; for example, memory_size is 6 and
     * screen_resolution is 12. toJson writes these same snake_case names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand",
            "model", "family", "architecture", "manufacturer", "orientation", "memory_size",
            "free_memory", "low_memory", "simulator", "screen_density", "screen_dpi",
            "screen_resolution")

    private val brandAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "brand")

    /**
     * Named for memorySize but also reads and writes freeMemory.
     */
    private val memorySizeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "memorySize")

    /**
     * Boxed Boolean, so low_memory may be absent or null, unlike simulator.
     */
    private val lowMemoryAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "lowMemory")

    /**
     * Requested with the primitive boolean type, which matches the non-null simulator field that
     * fromJson insists on.
     */
    private val simulatorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "simulator")

    /**
     * screen_density is read as a boxed Int, while screen_dpi and screen_resolution go through the
     * String adapter.
     */
    private val screenDensityAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "screenDensity")

    /**
     * Collects all thirteen keys into locals before building the model. A repeated key overwrites
     * its earlier value.
     */
    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.DeviceModel {
        reader.e()
        var brand: String? = null
        var model: String? = null
        var family: String? = null
        var architecture: String? = null
        var manufacturer: String? = null
        var orientation: String? = null
        var memorySize: Long? = null
        var freeMemory: Long? = null
        var lowMemory: Boolean? = null
        var simulator: Boolean? = null
        var screenDensity: Int? = null
        var screenDpi: String? = null
        var screenResolution: String? = null
        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.A()
                    reader.B()
                }
                0 -> brand = brandAdapter.fromJson(reader)
                1 -> model = brandAdapter.fromJson(reader)
                2 -> family = brandAdapter.fromJson(reader)
                3 -> architecture = brandAdapter.fromJson(reader)
                4 -> manufacturer = brandAdapter.fromJson(reader)
                5 -> orientation = brandAdapter.fromJson(reader)
                6 -> memorySize = memorySizeAdapter.fromJson(reader)
                7 -> freeMemory = memorySizeAdapter.fromJson(reader)
                8 -> lowMemory = lowMemoryAdapter.fromJson(reader)
                // An explicit JSON null for simulator throws here, during the loop, rather than at
                // construction.
                9 -> simulator = simulatorAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("simulator",
                        "simulator", reader)
                10 -> screenDensity = screenDensityAdapter.fromJson(reader)
                11 -> screenDpi = brandAdapter.fromJson(reader)
                12 -> screenResolution = brandAdapter.fromJson(reader)
            }
        }
        reader.g()
        // Arguments follow the constructor's order. Only simulator is checked, and it throws
        // missingProperty if the key never appeared.
        return SentryEventModel.ContextModel.DeviceModel(
                brand,
                model,
                family,
                architecture,
                manufacturer,
                orientation,
                memorySize,
                freeMemory,
                lowMemory,
                simulator ?: throw JsonAnnotations.missingProperty("simulator", "simulator", reader),
                screenDensity,
                screenDpi,
                screenResolution
        )
    }

    /**
     * Writes all thirteen keys in the order of options, reusing brandAdapter for screen_dpi and
     * screen_resolution at the end.
     */
    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.DeviceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.m("brand")
        brandAdapter.toJson(writer, value_.brand)
        writer.m("model")
        brandAdapter.toJson(writer, value_.model)
        writer.m("family")
        brandAdapter.toJson(writer, value_.family)
        writer.m("architecture")
        brandAdapter.toJson(writer, value_.architecture)
        writer.m("manufacturer")
        brandAdapter.toJson(writer, value_.manufacturer)
        writer.m("orientation")
        brandAdapter.toJson(writer, value_.orientation)
        writer.m("memory_size")
        memorySizeAdapter.toJson(writer, value_.memorySize)
        writer.m("free_memory")
        memorySizeAdapter.toJson(writer, value_.freeMemory)
        writer.m("low_memory")
        lowMemoryAdapter.toJson(writer, value_.lowMemory)
        writer.m("simulator")
        simulatorAdapter.toJson(writer, value_.simulator)
        writer.m("screen_density")
        screenDensityAdapter.toJson(writer, value_.screenDensity)
        writer.m("screen_dpi")
        brandAdapter.toJson(writer, value_.screenDpi)
        writer.m("screen_resolution")
        brandAdapter.toJson(writer, value_.screenResolution)
        writer.h()
    }

    /**
     * Capacity 63 is the exact length of the text.
     */
    override fun toString(): String =
            buildString(63) { append("GeneratedJsonAdapter(SentryEventModel.ContextModel.DeviceModel)") }
}
