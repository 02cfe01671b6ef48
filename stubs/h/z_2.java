package h;

/** Stand-in: appcompat's obfuscated menu presenter callback (close menu, open submenu). */
public interface z_2 {
    void c(o_2 menu, boolean allMenusAreClosing);

    boolean l(o_2 subMenu);
}
