// Stand-in: recyclerview's StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem, under the name the app's copy uses.
package staggered;

/** A full-span item of a staggered grid, at an adapter position. */
public final class SpanItem {
    public int position;
}
