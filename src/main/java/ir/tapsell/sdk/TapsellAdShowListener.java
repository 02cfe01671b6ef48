package ir.tapsell.sdk;

/**
 * What happens while a full-screen ad shows: opened, clicked, rewarded (with whether it was seen
 * to the end), closed, or an error instead of showing.
 */
public abstract class TapsellAdShowListener {
    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onError(String message) {
    }

    public void onAdClicked() {
    }

    public void onRewarded(boolean completed) {
    }
}
