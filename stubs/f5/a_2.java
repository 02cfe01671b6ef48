package f5;

/** Stand-in: play-services' obfuscated parcel helper class (its class-loading marker). */
public final class a_2 {
    public static int a;

    private a_2() {
    }
}
