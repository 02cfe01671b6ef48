package c7;

/** Stand-in: play-services' obfuscated remote call (accept a client and a task completion source). */
public interface d_2 {
    void accept(Object client, Object completion) throws Exception;
}
