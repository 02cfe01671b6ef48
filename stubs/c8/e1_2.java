package c8;

/** Stand-in: firebase-sessions' obfuscated session repository: i tells whether a session is running, b refreshes it. */
public class e1_2 {
    public boolean i;

    public void b() {
    }
}
