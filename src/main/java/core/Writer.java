package core;

/** The shared Writer instance kept by app.shared; nothing calls a member of it. */
public final class Writer {
}
