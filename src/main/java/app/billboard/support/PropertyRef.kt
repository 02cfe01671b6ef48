package app.billboard.support

/** A reference to the property that a value is set on. */
interface PropertyRef
