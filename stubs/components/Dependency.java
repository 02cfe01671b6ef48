// Stand-in for a dependency-injection library's internal component type (served by no registry
// under this name): the value a provider hands out for a DependencyWrapper; no member is called.
package components;

public interface Dependency {
}
