package tokens

/** A token of input that TaskRunner id 14 allots a [parsing.ParsedToken] slot for. */
class Token(@JvmField val text: String)
