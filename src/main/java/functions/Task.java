package functions;

/** A piece of work run once, later or on another thread. */
public interface Task extends Runnable {
}
