/*
 * Reads and writes AdRevenue as a JSON object with the keys amount, precisionType and
 * currencyCode, handing each value to a Moshi adapter that is fetched once at construction. While
 * reading, a bit mask records whether precisionType appeared, since it is the only parameter with
 * a default. If it did, the data class constructor is called directly. If not, a cached Kotlin
 * defaults constructor gets the mask so that the default is filled in.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.mediation.adapter.Precision
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [AdRevenue].
 */
internal class AdRevenueJsonAdapter(moshi: Moshi) : JsonAdapter<AdRevenue>() {
  /**
   * The option order fixes the selectName indexes: amount is 0, precisionType is 1 and
   * currencyCode is 2, while an unknown name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "precisionType",
      "currencyCode")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(),
      "amount")

  private val precisionAdapter: JsonAdapter<Precision> =
      moshi.adapter<Precision>(Precision::class.java, emptySet(), "precisionType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "currencyCode")

  @Volatile
  private var constructorRef: Constructor<AdRevenue>? = null

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("AdRevenue").append(')')
  }

  override fun fromJson(reader: JsonReader): AdRevenue {
    var amount: Double? = null
    var precisionType: Precision? = null
    var currencyCode: String? = null
    // All bits start set; bit 1 stands for precisionType, the one parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.run {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }
        1 -> {
          precisionType = precisionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "precisionType", "precisionType", reader)
          // Clears bit 1 (value 2), which marks precisionType as supplied and leaves mask0 at
          // 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "currencyCode", "currencyCode", reader)
        }
      }
    }
    reader.endObject()
    // Equal means precisionType came from the JSON, so the plain constructor is enough; a missing
    // amount or currencyCode still throws.
    if (mask0 == 0xfffffffd.toInt()) {
      // Non-null value `amount` was initialized with param index 0
      // Non-null value `precisionType` was initialized with param index 1
      // Non-null value `currencyCode` was initialized with param index 2
      return AdRevenue(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          precisionType = precisionType!!,
          currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode",
              "currencyCode", reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdRevenue> = this.constructorRef ?:
          AdRevenue::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          Precision::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 1 still set, the defaults constructor ignores the null precisionType and uses
      // PRECISE; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          precisionType,
          currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all three keys, and a null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: AdRevenue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("precisionType")
    precisionAdapter.toJson(writer, value.precisionType)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.endObject()
  }
}
