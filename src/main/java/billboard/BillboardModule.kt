package billboard

/**
 * The billboard network's module: the object that the adapters' module providers wrap and hand
 * back from get(). It holds nothing itself; the providers built around it supply the controller.
 */
class BillboardModule
