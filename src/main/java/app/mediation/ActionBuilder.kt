package app.mediation

/**
 * The user-id holder that the request interceptors are built from.
 */
class ActionBuilder(settings: SettingsStore) : IdHolder(settings)
