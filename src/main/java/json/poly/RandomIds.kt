package json.poly

import app.device.RandomStrings

/**
 * Random ids of a given length for the rx2 filter chain's delayed values; the same operation as
 * app.device.RandomStrings.randomString under the name the chain calls it by.
 */
object RandomIds {
    @JvmStatic
    fun generate(length: Int): String = RandomStrings.randomString(length)
}
