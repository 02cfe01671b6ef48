// Stand-in: appcompat's MenuBuilder as the panel callbacks name it.
package menu;

import menus.MenuModel;

/** A panel's menu, as the panel callbacks name it. */
public abstract class Menu extends MenuModel {
}
