package adapters

import app.install.ValidationErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Registers an adapter on a Moshi builder, picked by kind: 3 registers the adapter of the stored
 * notification build errors; any other kind adds an adapter object with FromJson and ToJson methods.
 */
class AdapterRegistration(private val adapter: Any, private val kind: Int) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        when (kind) {
            3 -> builder.add(ValidationErrors::class.java, adapter as JsonAdapter<*>)
            else -> builder.add(adapter)
        }
    }
}
