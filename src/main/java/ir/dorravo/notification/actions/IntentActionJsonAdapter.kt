package ir.dorravo.notification.actions

import app.bridge.NullChecks as NullErrors
import app.reflect.TypeUtils as BillboardUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class IntentActionJsonAdapter(moshi: Moshi) : JsonAdapter<IntentAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "action", "category", "market_package_name", "resolvers")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "data")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        BillboardUtils.createParameterizedTypeToken(List::class.java, String::class.java),
        EmptyAnnotations.EMPTY,
        "categories",
    )

    @Volatile private var constructorRef: Constructor<IntentAction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IntentAction)"

    override fun fromJson(reader: JsonReader): IntentAction {
        var data: String?
        var action: String?
        var categories: List<String>?
        var marketPackageName: String?
        var resolvers: List<String>?
        var mask = -1

        reader.beginObject()

        data = null
        action = null
        categories = null
        marketPackageName = null
        resolvers = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    categories = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    marketPackageName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    resolvers = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -32) {
            return IntentAction(
                data = data,
                action = action,
                categories = categories,
                marketPackageName = marketPackageName,
                resolvers = resolvers,
            )
        } else {
            val localConstructor: Constructor<IntentAction> =
                this.constructorRef ?: (IntentAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                })
            return localConstructor.newInstance(
                data,
                action,
                categories,
                marketPackageName,
                resolvers,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IntentAction?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("uri")
            nullableStringAdapter.toJson(writer, value_.data)
            writer.name("action")
            nullableStringAdapter.toJson(writer, value_.action)
            writer.name("category")
            nullableListOfStringAdapter.toJson(writer, value_.categories)
            writer.name("market_package_name")
            nullableStringAdapter.toJson(writer, value_.marketPackageName)
            writer.name("resolvers")
            nullableListOfStringAdapter.toJson(writer, value_.resolvers)
            writer.endObject()
        } else {
            NullErrors.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
