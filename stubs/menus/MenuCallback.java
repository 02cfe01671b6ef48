// Stand-in: appcompat's MenuPresenter.Callback (a menu closed, a submenu opened), under the name the app's copy uses.
package menus;

/** Hears a menu close and a submenu open. */
public interface MenuCallback {

    void onMenuClosed(MenuModel menu, boolean closeAll);

    boolean onSubMenuOpened(MenuModel menu);
}
