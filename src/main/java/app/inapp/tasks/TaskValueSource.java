package app.inapp.tasks;

/** Hands out a value that a task is built from. */
public interface TaskValueSource {
    Object get();
}
