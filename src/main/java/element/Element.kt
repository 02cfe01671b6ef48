package element

/** The base of the page elements that the server sends: ElementModel under the models' name. */
typealias Element = ir.tapsell.mediation.billboard.network.model.ElementModel
