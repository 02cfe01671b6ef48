package validation

import android.util.Patterns

/** True for a whole web URL; null and empty give false. */
fun isValidUrl(url: String?): Boolean = url != null && url.isNotEmpty() && Patterns.WEB_URL.matcher(url).matches()
