// Stand-in: the engine player's task that sets its splash view's background (view: that view).
package unity.player;

public class BackgroundSetter {
    public final BackgroundImageView view;

    public BackgroundSetter(BackgroundImageView view) {
        this.view = view;
    }
}
