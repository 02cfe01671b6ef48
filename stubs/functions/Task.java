// Stand-in: RxJava's scheduled task (a Runnable run once), under the name the app's scheduler copies use.
package functions;

/** A piece of work run once, later or on another thread. */
public interface Task extends Runnable {
}
