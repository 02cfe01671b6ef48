package c8;

/** Stand-in: firebase-sessions' obfuscated component interface, only used as the key it is looked up by. */
public interface t_2 {
}
