/*
 * Moshi adapter that maps JSON strings to Date and back; output always uses the second-precision
 * pattern with a numeric zone offset, so millisecond epoch input does not round-trip exactly.
 */
package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import pg.parseNumberOrNull

private class DateAdapter {

  @FromJson
  fun fromJson(json: String): Date {
    // Numeric values are treated as epoch milliseconds
    json.parseNumberOrNull()?.let {
      return Date(it.toLong())
    }
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    return dateFormat.parse(json)
  }

  @ToJson
  fun toJson(date: Date): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    return dateFormat.format(date)
  }
}
