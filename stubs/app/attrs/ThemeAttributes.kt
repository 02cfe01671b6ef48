// Stand-in: material's MaterialAttributes.resolveOrThrow, under the name the app's copy calls.
package app.attrs

import android.content.Context
import android.util.TypedValue

/** Theme attribute lookups. */
object ThemeAttributes {
    /**
     * The resource id or value that the context's theme gives attr. A theme without it throws
     * IllegalArgumentException naming the component that asked.
     */
    @JvmStatic
    fun resolveOrThrow(context: Context, attr: Int, componentName: String?): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            throw IllegalArgumentException(
                "$componentName requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme."
            )
        }
        return if (value.resourceId != 0) value.resourceId else value.data
    }
}
