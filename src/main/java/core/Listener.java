package core;

/** The shared Listener instance kept by app.shared; nothing calls a member of it. */
public final class Listener {
}
