package app.task;

/** The companion object of Platform2; it has no members of its own. */
public final class PlatformCompanion {
}
