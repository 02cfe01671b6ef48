/*
 * Loads a remote image into an ImageView with Glide, showing a placeholder drawable until the
 * image arrives and keeping the downloaded data in Glide's disk cache; also exposes a shared
 * LruMemoryCache.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Preconditions;

import cache.LruMemoryCache;

public abstract class ImageUtils {

    /**
     * The first argument is 4 * 1024 * 1024 = 4,194,304; the trailing 1 is interpreted by
     * LruMemoryCache.
     */
    public static final LruMemoryCache memoryCache = new LruMemoryCache(4 * 1024 * 1024, 1);

    public static void loadImage(ImageView imageView, final String imageUrl, final Drawable placeholderDrawable) {
        // A null view or a null or empty URL returns silently, before any logging or load.
        if(imageView == null || imageUrl == null || imageUrl.isEmpty()){
            return;
        }
        DelegateAccessor.logMessage(false, 3, DelegateAccessor.buildTag("NativeUtils"), "loadWidthGlide: " + imageUrl, null);

        // The application context binds the Glide request to the application's lifecycle rather
        // than the hosting activity's, so the load is not cancelled when that activity stops.
        Context context = imageView.getContext().getApplicationContext();
        Preconditions.checkNotNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager manager = Glide.get(context).getRequestManagerRetriever().get(context);
        // DiskCacheStrategy.DATA caches the original downloaded bytes on disk, not the decoded or
        // transformed image.
        manager.as(Drawable.class)
                .load(imageUrl)
                .placeholder(placeholderDrawable)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);

    }
}
