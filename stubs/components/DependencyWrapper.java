// Stand-in for a dependency-injection library's internal wrapper (served by no registry under
// this name): keeps the dependency, or the provider of it, that it was made with.
package components;

public final class DependencyWrapper {
    public final Object dependency;

    public DependencyWrapper(Object dependency) {
        this.dependency = dependency;
    }
}
