package billboard

/** Keeps the network's controller for the components built after the billboard component. */
class AdControllerHolder(@JvmField val controller: Any)
