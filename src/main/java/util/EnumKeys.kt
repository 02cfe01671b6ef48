package util

/** The stored key of an enum constant: its JSON name when it has one, else its lower-case name. */
fun enumKey(value: Enum<*>): String =
    value.javaClass.getField(value.name).getAnnotation(com.squareup.moshi.Json::class.java)?.name
        ?: value.name.lowercase()
