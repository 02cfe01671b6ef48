/*
 * Loads images by launching a CoroutineTask per URL on a background coroutine scope owned by this
 * loader, while calls maps each URL to its OkHttp Call. load returns early when pg.e_2.g0 holds
 * for the URL and will not start a second download for a URL already in calls. onFailure cancels
 * that URL's Call and drops its entry.
 */
package billboard;

import android.widget.ImageView;

import app.logging.AppLogger;
import app.coroutine.e0_2;
import app.coroutine.h1_2;
import app.coroutine.w_2;
import app.webad.LazyInvoker;
import wg.d_2;
import app.billboard.support.y_2;
import yg.e_2;
import yg.f;

import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class ImageLoader2 implements ImageLoader {
    public final OkHttpClient client;
    public final d_2 scope;
    public final LinkedHashMap calls;

    public ImageLoader2(OkHttpClient client) {
        this.client = client;
        f context = e0_2.a;
        e_2 background = e_2.c;
        h1_2 supervised = new h1_2();
        background.getClass();
        this.scope = w_2.a(y_2.D(background, supervised));
        this.calls = new LinkedHashMap();
    }

    @Override
    public final void onFailure(String url) {
        url.getClass();
        LinkedHashMap map = this.calls;
        Call call = (Call) map.get(url);
        if (call != null) {
            call.cancel();
        }
        // The entry is removed even when no Call was stored, so a repeated failure for the same
        // URL does nothing more.
        map.remove(url);
    }

    @Override
    public final void load(ImageView imageView, String str, LazyInvoker lazyInvoker, OnAdCallback onLoaded) {
        str.getClass();
        if (pg.e_2.g0(str)) {
            return;
        }
        LinkedHashMap map = this.calls;
        if (map.containsKey(str)) {
            // The duplicate request's image view and callback are dropped, not queued.
            AppLogger.instance.warn("Utils", "A download for the provided image url was already running.");
        } else {
            AppLogger.instance.debug("Utils", "Starting to download an image.");
            w_2.j(this.scope, null, null, new CoroutineTask(0, this, str, imageView, lazyInvoker, onLoaded), 3);
        }
    }
}
