/*
 * Session error carrying a message and any number of key-value details.
 */
package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.internal.TapsellException
import kotlin.Pair

class SessionException(message: String, vararg val details: Pair<String, Any?>) : TapsellException(message)
