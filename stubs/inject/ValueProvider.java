// Stand-in for a dependency-injection library's internal provider (served by no registry under
// this name): hands out one value.
package inject;

public interface ValueProvider {
    Object get();
}
