package app.mediation

import app.logging.LogTag

/**
 * Returns the name held by a [LogTag].
 */
class IdExtractor : (LogTag) -> String {

    override fun invoke(value: LogTag): String = value.name

    companion object {
        /**
         * Shared instance, since the function holds no state.
         */
        @JvmField val ID_EXTRACTOR = IdExtractor()
    }
}
