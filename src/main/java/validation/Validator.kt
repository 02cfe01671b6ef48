package validation

/** Checks config values before they are used; a value that does not parse keeps the default. */
class Validator {
    fun isValidInt(value: String?): Boolean = value?.toIntOrNull() != null
}
