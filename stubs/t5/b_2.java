// Stand-in: Play services' task executors under an obfuscated name: a runs each continuation at
// once on the thread that completes the task.
package t5;

import java.util.concurrent.Executor;

public final class b_2 {
    public static final Executor a = Runnable::run;

    private b_2() {
    }
}
