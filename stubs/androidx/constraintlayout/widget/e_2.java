package androidx.constraintlayout.widget;

/** Stand-in for the obfuscated name of constraintlayout's ConstraintLayout.LayoutParams; hands on to it. */
public class e_2 extends ConstraintLayout.LayoutParams {
    public e_2(int width, int height) {
        super(width, height);
    }
}
