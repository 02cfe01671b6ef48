package color

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Moshi finds this adapter by name through [Color]'s JsonClass annotation and makes it null-safe.
 */
class ColorJsonAdapter : JsonAdapter<Color>() {

    override fun fromJson(reader: JsonReader): Color {
        val text = reader.nextString()
        return try {
            Color(android.graphics.Color.parseColor(text))
        } catch (e: IllegalArgumentException) {
            throw JsonDataException("Invalid color '$text' at ${reader.path}")
        }
    }

    override fun toJson(writer: JsonWriter, value: Color?) {
        writer.value(String.format("#%08X", value!!.value))
    }
}
