// Stand-in for appcompat's internal submenu (served by no registry under this name): the menu
// that opened it and the item it opened from.
package menus;

import android.view.MenuItem;

public abstract class SubMenuModel extends MenuModel {
    public MenuModel parentMenu;
    public MenuItem menuItem;

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
