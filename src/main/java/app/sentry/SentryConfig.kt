package app.sentry

import app.mediation.MoshiPreferenceStore

/**
 * The crash-report settings, read from the SDK config: whether logs and reports are sent, the
 * store's DSN and the envelope URL it takes events at ("sentryDsn", "sentryEnvelopeUrl").
 */
class SentryConfig(@JvmField val environment: MoshiPreferenceStore) {

    /** The config store whose changes re-read these settings. */
    val store: MoshiPreferenceStore get() = environment

    val dsn: String get() = environment.getString("sentryDsn", DEFAULT_DSN)

    val envelopeUrl: String get() = environment.getString("sentryEnvelopeUrl", DEFAULT_ENVELOPE_URL)

    companion object {
        const val DEFAULT_DSN = "https://public@example.com/1"
        const val DEFAULT_ENVELOPE_URL = "https://example.com/api/1/envelope/"
    }
}
