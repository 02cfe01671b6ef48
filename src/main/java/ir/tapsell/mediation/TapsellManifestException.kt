/*
 * TapsellException subtype that MediatorInitializer throws when the manifest app key is missing or
 * invalid.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.core.internal.TapsellException

class TapsellManifestException(message: String) : TapsellException(message)
