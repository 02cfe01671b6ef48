// Stand-in for a dependency-injection library's internal module holder (served by no registry
// under this name): the component container it holds.
package modules;

public class ModuleHolder {
    public Object container;

    public ModuleHolder(Object container) {
        this.container = container;
    }
}
