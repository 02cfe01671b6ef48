// Stand-in for appcompat's internal window delegate (served by no registry under this name): its
// window, its panels, and closing a panel, which hides the panel's menu.
package windowing;

import android.view.Window;

import menus.MenuModel;

public class WindowDelegate {
    public Window window;
    public PanelState[] panels;
    public boolean hasActionBar;
    public boolean destroyed;

    public WindowDelegate(Window window) {
        this.window = window;
    }

    /** Tells the window's callback that the panel's menu closed. */
    public void notifyPanelClosed(int featureId, PanelState panel, MenuModel menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null && !destroyed) {
            callback.onPanelClosed(featureId, menu != null ? menu : panel.menu);
        }
    }

    public void closePanel(PanelState panel, boolean closeAll) {
        if (panel.menu != null) {
            panel.menu.close(closeAll);
        }
        notifyPanelClosed(panel.featureId, panel, panel.menu);
    }
}
