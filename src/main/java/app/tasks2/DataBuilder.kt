package app.tasks2

import androidx.work.Data

/** Builds a task's input data; values are put before their keys, as the callers write them. */
class DataBuilder(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val values = LinkedHashMap<String, Any?>()

    fun put(value: Any?, key: String): DataBuilder {
        values[key] = value
        return this
    }

    fun build(): Data = Data.Builder().putAll(values).build()
}
