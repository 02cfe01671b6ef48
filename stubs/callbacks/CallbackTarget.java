// Stand-in for a library's internal callback target (served by no registry under this name): the
// type that a kind-25 dispatcher keeps; it calls no member of it.
package callbacks;

public interface CallbackTarget {
}
