// Stand-in: appcompat's MenuBuilder.Callback as the panel callbacks name it.
package menu;

/** Hears a panel's menu change and its opening. */
public interface MenuPresenterListener {

    void onItemChanged(Menu menu, boolean closeAll);

    boolean onMenuOpened(Menu menu);
}
