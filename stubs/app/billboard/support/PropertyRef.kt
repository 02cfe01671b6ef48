// Stand-in: the Kotlin standard library's KProperty as a delegated property's setter receives it, under the name the app's copies use.
package app.billboard.support

/** A reference to the property that a value is set on. */
interface PropertyRef
