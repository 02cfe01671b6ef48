// Stand-in: RxJava's periodic scheduler task type, under the name the app's copy uses.
package operators;

/** The periodic job a scheduler runs; each run does one round of its work. */
public interface LogDispatcher extends Runnable {
}
