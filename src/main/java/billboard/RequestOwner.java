package billboard;

/** The side that made a request and waits on its callback. */
public interface RequestOwner {
}
