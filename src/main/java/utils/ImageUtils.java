package utils;

import android.content.Context;

import app.device2.PermissionUtils;

/** Image helpers under the name notification2.NotificationBuildCallback calls them by. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** A full URL stays; a bare drawable name of this app becomes its "android.resource" URL. */
    public static String resolveUrl(Context context, String url) {
        return PermissionUtils.resolveIconUrl(context, url);
    }
}
