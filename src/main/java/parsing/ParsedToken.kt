package parsing

/** One parsed token; TaskRunner id 14 makes the array that holds one per [tokens.Token]. */
class ParsedToken(@JvmField val token: tokens.Token, @JvmField val value: Any?)
