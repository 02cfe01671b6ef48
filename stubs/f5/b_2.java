package f5;

/** Stand-in: play-services' obfuscated app-set client; l gives its connected service. */
public interface b_2 {
    Object l();
}
