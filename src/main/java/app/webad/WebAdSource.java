package app.webad;

/** The source a DataHolder keeps; callers use it only as a type. */
public interface WebAdSource {
}
