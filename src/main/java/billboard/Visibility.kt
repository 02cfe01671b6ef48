package billboard

import android.view.View

/** The visibility a web element's view starts with. */
enum class Visibility {
    VISIBLE,
    INVISIBLE,
    GONE;

    fun toViewVisibility(): Int = when (this) {
        VISIBLE -> View.VISIBLE
        INVISIBLE -> View.INVISIBLE
        GONE -> View.GONE
    }
}
