// Stand-in: the delegating scheduled executor's timed step for a Runnable: when due, the command
// runs on the executor's delegate and completes the future's completer.
package x6;

public final class d_2 implements Runnable {
    private final e_2 owner;
    private final Runnable command;
    private final r4.i_2 completer;

    public d_2(e_2 owner, Runnable command, r4.i_2 completer, int kind) {
        this.owner = owner;
        this.command = command;
        this.completer = completer;
    }

    @Override
    public void run() {
        owner.a.execute(() -> {
            try {
                command.run();
                completer.set(null);
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
