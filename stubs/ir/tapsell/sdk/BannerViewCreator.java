// Stand-in for appcompat's internal window delegate as the panel callbacks name it (served by no
// registry under this name): its window and the closing of a panel's menu.
package ir.tapsell.sdk;

import android.view.Window;

import menu.Menu;
import windowing.WindowDelegate;

public class BannerViewCreator extends WindowDelegate {
    public BannerViewCreator(Window window) {
        super(window);
    }

    public void closePanelMenu(Menu menu) {
        menu.close(true);
    }
}
