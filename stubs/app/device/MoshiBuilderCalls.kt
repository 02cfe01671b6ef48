// Stand-in: Moshi.Builder's add methods under the obfuscated names the configurator calls, handed on to them.
package app.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// Moshi.Builder's add methods under the short names the configurator calls them by.

internal fun Moshi.Builder.a(factory: JsonAdapter.Factory): Moshi.Builder = add(factory)

internal fun Moshi.Builder.b(adapter: Any): Moshi.Builder = add(adapter)
