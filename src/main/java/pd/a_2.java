package pd;

/** A per-key state entry that the support helpers create on first use. */
public final class a_2 {
}
