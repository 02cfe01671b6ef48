package app.logging

/**
 * Being a data class, tags with the same value are equal and collapse in a Set.
 */
internal data class Tag(val value: String)
