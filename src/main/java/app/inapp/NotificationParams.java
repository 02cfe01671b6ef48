package app.inapp;

import android.view.ContentInfo;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

/**
 * Several roles share this holder; the constructor used picks the role.
 * Kind 26: items, a map by id (the older network's native ad impressions, by the mediation's ad
 * id). Kind 4: value, a pool of released locks. The ContentInfo constructor: value, the content
 * it wraps. target: the referrer service of the referrer role.
 */
public final class NotificationParams {
    public final int kind;
    public Object items;
    public Object value;
    public Object target;

    public NotificationParams(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                items = new LinkedHashMap<>();
                break;
            case 4:
                value = new ArrayDeque<>();
                break;
            default:
                break;
        }
    }

    public NotificationParams(ContentInfo info) {
        this.kind = 1;
        this.value = info;
    }
}
