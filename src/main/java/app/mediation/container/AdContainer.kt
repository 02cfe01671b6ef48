package app.mediation.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view group that a banner is shown in: the app lays it over the activity's content (or takes
 * the one the game hands in), and the banner network adds its banner view to it.
 */
class AdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
