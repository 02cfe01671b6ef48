// Stand-in for recyclerview's internal layout-manager bounds callback (served by no registry
// under this name): the edges of a list's parent and of one child, as a bounds provider.
package recycler;

public interface BoundsCallback extends BoundsProvider {
}
