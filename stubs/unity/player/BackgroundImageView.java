// Stand-in: the engine player's splash view (bitmap: the splash image drawn as its background).
package unity.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BackgroundImageView extends ImageView {
    public Bitmap bitmap;

    public BackgroundImageView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }
}
