// Stand-in for appcompat's internal menu presenter (served by no registry under this name): the
// menu it presents and the callback that hears it.
package menus;

public class MenuPresenterBase {
    public MenuModel menu;
    public MenuCallback callback;
}
