package inapp;

/** Hears that an in-app message was dismissed. */
public interface DismissListener {
    void onDismissed();
}
