package unity.player;

/**
 * Holds what a back press does for the player; BackInvokeCallback runs it.
 */
public class BackActionHolder {
    public Runnable backAction;
}
