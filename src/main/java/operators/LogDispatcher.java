package operators;

/** The periodic job a scheduler runs; each run does one round of its work. */
public interface LogDispatcher extends Runnable {
}
