// Stand-in: recyclerview's RecyclerView.State (item count), under the name the app's copy uses.
package app.recycler

/** A list's state while it is laid out or scrolled: how many items the adapter has. */
interface ListState {
    fun itemCount(): Int
}
