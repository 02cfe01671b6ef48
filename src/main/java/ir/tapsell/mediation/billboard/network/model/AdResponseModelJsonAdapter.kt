/*
 * Moshi adapter between AdResponseModel and JSON, where the id field travels under the key
 * suggestionId. fromJson fills nullable locals and tracks in mask0 whether the defaulted callbacks
 * key was seen. It then picks between the plain constructor and Kotlin's default-argument
 * constructor, found by reflection. toJson writes all four keys in declaration order.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.tapsell.mediation.billboard.ad.callback.Callback

import java.lang.reflect.Constructor

import app.json.JsonAnnotations

import app.reflect.TypeUtils as BillboardUtils

internal class AdResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdResponseModel>() {
  /**
   * Option indexes 0 to 3 match the when branches in fromJson and the constructor's parameter
   * positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "pages", "rewardPages", "callbacks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val pagesAdapter: JsonAdapter<List<AdResponseModel.PageModel>> =
      moshi.adapter(BillboardUtils.createParameterizedTypeToken(List::class.java,
      AdResponseModel.PageModel::class.java), emptySet(), "pages")

  private val rewardPagesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(BillboardUtils.createParameterizedTypeToken(List::class.java,
      String::class.java), emptySet(), "rewardPages")

  private val callbacksAdapter: JsonAdapter<List<Callback>?> =
      moshi.adapter(BillboardUtils.createParameterizedTypeToken(List::class.java,
          Callback::class.java), emptySet(), "callbacks")

  /**
   * The default-argument constructor is looked up on first need and reused; concurrent first calls
   * may each look it up, and the last write is kept.
   */
  @Volatile
  private var cachedConstructor: Constructor<AdResponseModel>? = null

  override fun fromJson(reader: JsonReader): AdResponseModel {
    var id: String? = null
    var pages: List<AdResponseModel.PageModel>? = null
    var rewardPages: List<String>? = null
    var callbacks: List<Callback>? = null
    reader.beginObject()
    // Every set bit means use the default; a bit is cleared once its parameter is read, with bit n
    // standing for parameter n.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id",
            "suggestionId", reader)
        1 -> pages = pagesAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("pages",
            "pages", reader)
        2 -> rewardPages = rewardPagesAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("rewardPages",
            "rewardPages", reader)
        3 -> {
          callbacks = callbacksAdapter.fromJson(reader)
          // callbacks is parameter 3, so this clears bit value 8: -1 and -9 gives -9, even when
          // the JSON value was null.
          mask0 = mask0 and -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -9 means callbacks was present, so every value is known and the plain constructor
    // is enough.
    if (mask0 == -9) {
      return AdResponseModel(
          id = id ?: throw JsonAnnotations.missingProperty("id", "suggestionId", reader),
          pages = pages ?: throw JsonAnnotations.missingProperty("pages", "pages", reader),
          rewardPages = rewardPages ?: throw JsonAnnotations.missingProperty("rewardPages", "rewardPages",
              reader),
          callbacks = callbacks
      )
    }
    // With callbacks absent, mask0 stays -1, so bit 3 tells the default-argument constructor to
    // substitute callbacks' default of null. The bits for id, pages and rewardPages are ignored
    // because those parameters have no default.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = cachedConstructor
    // The parameter list is the four fields, the int mask and the marker, which is the shape
    // Kotlin gives the default-argument constructor.
    return if (localConstructor == null) {
      val constructorParams = arrayOf<Class<*>>(
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType!!,
          JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER)
      AdResponseModel::class.java.getDeclaredConstructor(*constructorParams)
          .also { cachedConstructor = it }
    } else {
      localConstructor
    }.newInstance(
        id ?: throw JsonAnnotations.missingProperty("id", "suggestionId", reader),
        pages ?: throw JsonAnnotations.missingProperty("pages", "pages", reader),
        rewardPages ?: throw JsonAnnotations.missingProperty("rewardPages", "rewardPages", reader),
        callbacks,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AdResponseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestionId")
    stringAdapter.toJson(writer, value_.id)

    writer.name("pages")
    pagesAdapter.toJson(writer, value_.pages)

    writer.name("rewardPages")
    rewardPagesAdapter.toJson(writer, value_.rewardPages)

    // callbacks is handed to its adapter even when null, so the key is always named.
    writer.name("callbacks")
    callbacksAdapter.toJson(writer, value_.callbacks)

    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AdResponseModel").append(')')
  }
}
