package app.billboard.support

/**
 * The type of BillboardUtils' cached billboardProvider, mediaCache, connectionHelper and apiClient:
 * no code builds, stores or reads them, so they take any value.
 */
typealias UnseenHolder = Any
