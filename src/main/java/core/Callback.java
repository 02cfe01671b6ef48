package core;

/** The shared Callback instance kept by app.shared; nothing calls a member of it. */
public final class Callback {
}
