/*
 * Moshi adapter between AdResponseModel.PageModel and JSON with six keys. fromJson reads keys in
 * any order and rejects explicit nulls for tag, elements, backgroundColor and completeTime. It
 * records in mask0 which of the two defaulted keys, completeTime and pauseLayout, appeared. Only
 * when both appeared does it call the constructor directly. Otherwise it calls the reflected
 * default-argument constructor, so missing ones take their declared defaults. toJson writes all
 * six keys in declaration order.
 */
package ir.tapsell.mediation.billboard.network.model

import element.Element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import app.json.JsonAnnotations

import app.reflect.TypeUtils as BillboardUtils

import timing.Time

import color.Color

internal class AdResponseModel_PageModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdResponseModel.PageModel>() {
  /**
   * Option index equals constructor parameter position, which is also the mask bit used for
   * defaulted keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "elements", "backgroundColor",
      "dismissTime", "completeTime", "pauseLayout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val elementsAdapter: JsonAdapter<List<Element>> =
      moshi.adapter(BillboardUtils.createParameterizedTypeToken(List::class.java, Element::class.java), emptySet(),
      "elements")

  private val backgroundColorAdapter: JsonAdapter<Color> =
      moshi.adapter(Color::class.java, emptySet(),
      "backgroundColor")

  /**
   * Both fetch the Time adapter; the nullable and non-null types only mark whether fromJson
   * accepts a JSON null, which the ?: throw enforces for completeTime.
   */
  private val nullableTimeAdapter: JsonAdapter<Time?> =
      moshi.adapter(Time::class.java, emptySet(), "dismissTime")

  private val timeAdapter: JsonAdapter<Time> =
      moshi.adapter(Time::class.java, emptySet(), "completeTime")

  private val nullablePauseLayoutAdapter: JsonAdapter<AdResponseModel.PageModel.PauseLayout?> =
      moshi.adapter(AdResponseModel.PageModel.PauseLayout::class.java, emptySet(), "pauseLayout")

  @Volatile
  private var cachedConstructor: Constructor<AdResponseModel.PageModel>? = null

  override fun fromJson(reader: JsonReader): AdResponseModel.PageModel {
    var tag: String? = null
    var elements: List<Element>? = null
    var backgroundColor: Color? = null
    var dismissTime: Time? = null
    var completeTime: Time? = null
    var pauseLayout: AdResponseModel.PageModel.PauseLayout? = null
    reader.beginObject()
    // All bits start set, meaning use the default; bit 4 stands for completeTime and bit 5 for
    // pauseLayout.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tag = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("tag",
            "tag", reader)
        1 -> elements = elementsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("elements",
            "elements", reader)
        2 -> backgroundColor = backgroundColorAdapter.fromJson(reader) ?:
            throw JsonAnnotations.unexpectedNull("backgroundColor", "backgroundColor", reader)
        // dismissTime has no default and takes no mask bit, so an absent key and a JSON null both
        // leave it null.
        3 -> dismissTime = nullableTimeAdapter.fromJson(reader)
        4 -> {
          completeTime = timeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("completeTime",
              "completeTime", reader)
          // 0x10.inv() is 0xFFFFFFEF; the bit is cleared only after a non-null value is stored.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          pauseLayout = nullablePauseLayoutAdapter.fromJson(reader)
          // Cleared even when the value is JSON null, marking pauseLayout as supplied.
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 cleared, reached only when both completeTime and
    // pauseLayout appeared. completeTime!! then cannot fail, because bit 4 is only cleared after a
    // non-null value is stored.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdResponseModel.PageModel(
          tag = tag ?: throw JsonAnnotations.missingProperty("tag", "tag", reader),
          elements = elements ?: throw JsonAnnotations.missingProperty("elements", "elements", reader),
          backgroundColor = backgroundColor ?: throw JsonAnnotations.missingProperty("backgroundColor",
              "backgroundColor", reader),
          dismissTime = dismissTime,
          completeTime = completeTime!!,
          pauseLayout = pauseLayout
      )
    }
    // Example: JSON with pauseLayout but no completeTime leaves mask0 at 0xFFFFFFDF, so execution
    // lands here. Bit 4 then makes the default-argument constructor use TriggerTime.Exact() in
    // place of the null completeTime passed in.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = cachedConstructor
    return if (localConstructor == null) {
      // Eight classes: the six fields in order, then the int mask and the marker, matching
      // Kotlin's default-argument constructor.
      val constructorParams = arrayOf<Class<*>>(
          String::class.java,
          List::class.java,
          Color::class.java,
          Time::class.java,
          Time::class.java,
          AdResponseModel.PageModel.PauseLayout::class.java,
          Int::class.javaPrimitiveType!!,
          JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER)
      AdResponseModel.PageModel::class.java.getDeclaredConstructor(*constructorParams)
          .also { cachedConstructor = it }
    } else {
      localConstructor
    }.newInstance(
        tag ?: throw JsonAnnotations.missingProperty("tag", "tag", reader),
        elements ?: throw JsonAnnotations.missingProperty("elements", "elements", reader),
        backgroundColor ?: throw JsonAnnotations.missingProperty("backgroundColor", "backgroundColor",
            reader),
        dismissTime,
        completeTime,
        pauseLayout,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdResponseModel.PageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)

    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)

    writer.name("backgroundColor")
    backgroundColorAdapter.toJson(writer, value_.backgroundColor)

    // dismissTime and pauseLayout go to their adapters even when null, so their keys are always
    // named.
    writer.name("dismissTime")
    nullableTimeAdapter.toJson(writer, value_.dismissTime)

    writer.name("completeTime")
    timeAdapter.toJson(writer, value_.completeTime)

    writer.name("pauseLayout")
    nullablePauseLayoutAdapter.toJson(writer, value_.pauseLayout)

    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("AdResponseModel.PageModel").append(')')
  }
}
