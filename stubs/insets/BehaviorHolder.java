// Stand-in for material's internal bottom-sheet insets listener state (served by no registry
// under this name): the sheet behavior it updates.
package insets;

public class BehaviorHolder {
    public Object behavior;

    public BehaviorHolder(Object behavior) {
        this.behavior = behavior;
    }
}
