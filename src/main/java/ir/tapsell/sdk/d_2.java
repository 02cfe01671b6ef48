package ir.tapsell.sdk;

/**
 * Tells a show listener, on the main thread, why the ad cannot show: kind 0 expired or invalid,
 * kind 1 already shown, kind 2 not supported by this SDK version.
 */
public final class d_2 implements Runnable {
    public final TapsellAdShowListener listener;
    public final int kind;

    public d_2(TapsellAdShowListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener == null) return;
        switch (kind) {
            case 0:
                listener.onError("Ad is Expired/Invalid.");
                break;
            case 1:
                listener.onError("Ad is already shown.");
                break;
            default:
                listener.onError("This type of ad is not supported with this version of sdk.");
                break;
        }
    }
}
