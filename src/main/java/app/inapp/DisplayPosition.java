package app.inapp;

// the position on the screen to display the message
public enum DisplayPosition {
    TOP_BANNER,
    BOTTOM_BANNER,
    CENTER_MODAL,
    FULL_SCREEN;

    /**
     * Only the top and bottom banners count as banners, and modal and full screen do not.
     */
    public final boolean isBanner() {
        switch (this) {
            case TOP_BANNER, BOTTOM_BANNER -> {
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
