package staggered;

/** A full-span item of a staggered grid, at an adapter position. */
public final class SpanItem {
    public int position;
}
