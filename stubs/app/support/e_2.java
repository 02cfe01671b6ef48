// Stand-in: Play services' dynamite loader thread under an obfuscated name. It only stays alive
// so that its context class loader can be set and read; it is a daemon, so it never holds the
// process open.
package app.support;

public final class e_2 extends Thread {
    public e_2(ThreadGroup group, String name) {
        super(group, name);
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
