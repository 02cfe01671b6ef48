package defaults

/** The value a polymorphic adapter returns for an unknown label, when one is set: any instance. */
typealias FallbackInstance = Any
