// Stand-in: recyclerview's LayoutManager (child count, a child's adapter position), under the name the app's copy uses.
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Lays out a list's children: how many are attached, and the adapter position of each. */
interface ListLayoutManager {
    fun childCount(): Int

    companion object {
        /** The adapter position that the child was laid out for. */
        @JvmStatic
        fun positionOf(child: View): Int = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
    }
}
