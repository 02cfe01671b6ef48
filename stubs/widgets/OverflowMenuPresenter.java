// Stand-in for appcompat's internal overflow menu presenter (served by no registry under this
// name): a menu presenter.
package widgets;

import menus.MenuPresenterBase;

public class OverflowMenuPresenter extends MenuPresenterBase {
}
