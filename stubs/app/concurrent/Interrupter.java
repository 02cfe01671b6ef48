// Stand-in: Guava's InterruptibleTask.Blocker (put in the runner's slot while a cancellation interrupts it).
package app.concurrent;

/** Put in a TaskRunner's slot while a cancellation interrupts the running thread. */
public final class Interrupter implements Runnable {
    public final TaskRunner runner;
    public Thread owner;

    public Interrupter(TaskRunner runner) {
        this.runner = runner;
    }

    public static void setOwner(Interrupter interrupter, Thread owner) {
        interrupter.owner = owner;
    }

    @Override
    public void run() {
    }
}
