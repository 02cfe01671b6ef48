// Stand-in: the measurement library's flag supplier (zza), as ConfigFlagReader serves it.
package app.config

/** The measurement flags' supplier (zza gives the flag's value), as ConfigFlagReader serves it by id. */
interface FlagSupplier {
    fun zza(): Any
}
