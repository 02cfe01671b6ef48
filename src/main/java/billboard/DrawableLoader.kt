package billboard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The drawables of icon elements by icon name ("ic_dismiss", "ic_star", ...), from the icon map;
 * an unknown name gives a transparent drawable.
 */
object DrawableLoader {
    @JvmStatic
    fun loadDrawable(context: Context, name: String): Drawable =
        IconMapProvider()[name]?.let { ContextCompat.getDrawable(context, it) } ?: ColorDrawable(0)

    @JvmStatic
    fun load(context: Context, name: String): Drawable = loadDrawable(context, name)
}
