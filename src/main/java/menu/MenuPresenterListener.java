package menu;

/** Hears a panel's menu change and its opening. */
public interface MenuPresenterListener {

    void onItemChanged(Menu menu, boolean closeAll);

    boolean onMenuOpened(Menu menu);
}
