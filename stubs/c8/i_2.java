package c8;

import java.util.function.Supplier;

/** Stand-in: firebase-sessions' obfuscated component: o supplies its session repository. */
public class i_2 implements t_2 {
    public final Supplier<e1_2> o;

    public i_2(Supplier<e1_2> o) {
        this.o = o;
    }
}
