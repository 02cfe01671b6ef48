package inapp.adapter

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** A value that writes its own fields into an open JSON object. */
interface JsonParcel {
    fun writeTo(moshi: Moshi, writer: JsonWriter)
}
