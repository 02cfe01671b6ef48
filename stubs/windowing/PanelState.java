// Stand-in for appcompat's internal window panel (served by no registry under this name): its
// feature id and menu.
package windowing;

import menus.MenuModel;

public class PanelState {
    public int featureId;
    public MenuModel menu;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
