package ir.dorravo.internal.init

import ir.dorravo.internal.MetrixException

/** A component's initializer found a component it depends on missing. */
class ComponentNotAvailableException(message: String) : MetrixException(message)
