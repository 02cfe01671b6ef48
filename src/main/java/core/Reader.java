package core;

/** The shared Reader instance kept by app.shared; nothing calls a member of it. */
public final class Reader {
}
