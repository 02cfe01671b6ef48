// Stand-in: appcompat's MenuBuilder (its root menu and close), under the name the app's copy uses.
package menus;

import android.view.Menu;

/** A window's menu; a submenu belongs to the root menu that opened it. */
public abstract class MenuModel implements Menu {

    public MenuModel getRootMenu() {
        return this;
    }

    /** Closes the menu; with closeAll, every menu that it opened closes too. */
    public abstract void close(boolean closeAll);
}
