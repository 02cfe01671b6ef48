package billboard

/**
 * Marks that the billboard component has been built; set once by the initializer's
 * buildComponent.
 */
class BillboardBootstrap
