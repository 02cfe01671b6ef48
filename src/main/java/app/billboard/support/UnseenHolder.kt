package app.billboard.support

/**
 * The type of BillboardUtils' cached instances whose class the tree does not show: nothing builds,
 * stores or reads billboardProvider, mediaCache, connectionHelper or apiClient.
 */
typealias UnseenHolder = Any
