package menus;

/** Hears a menu close and a submenu open. */
public interface MenuCallback {

    void onMenuClosed(MenuModel menu, boolean closeAll);

    boolean onSubMenuOpened(MenuModel menu);
}
