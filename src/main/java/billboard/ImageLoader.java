/*
 * Contract for loading an image link into an ImageView and reporting failures.
 */
package billboard;

import android.widget.ImageView;

import app.webad.LazyInvoker;

public interface ImageLoader {
    void load(ImageView imageView, String link, LazyInvoker lazyInvoker, OnAdCallback handler);

    void onFailure(String reason);
}
