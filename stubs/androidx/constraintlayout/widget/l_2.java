package androidx.constraintlayout.widget;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Stand-in for the obfuscated name of constraintlayout's ConstraintSet, as the billboard page
 * drawer and its elements call it; every member hands on to the real ConstraintSet:
 * b = clone(layout), a = applyTo(layout), g = the constraint of an id, c(id, side, side) ties a side to
 * the same side of the parent, d = connect with a margin, and the field c is the set's own map of
 * constraints by view id.
 */
public class l_2 extends ConstraintSet {
    public final HashMap<Integer, ConstraintSet.Constraint> c;

    @SuppressWarnings("unchecked")
    public l_2() {
        try {
            Field field = ConstraintSet.class.getDeclaredField("mConstraints");
            field.setAccessible(true);
            c = (HashMap<Integer, ConstraintSet.Constraint>) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void b(ConstraintLayout layout) {
        clone(layout);
    }

    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }

    /** The constraint of a view id, made empty on first use (ConstraintSet's own private get). */
    public ConstraintSet.Constraint g(int id) {
        ConstraintSet.Constraint constraint = c.get(id);
        if (constraint == null) {
            constraint = new ConstraintSet.Constraint();
            c.put(id, constraint);
        }
        return constraint;
    }

    public void c(int id, int side, int parentSide) {
        connect(id, side, ConstraintSet.PARENT_ID, parentSide);
    }

    public void d(int id, int side, int targetId, int targetSide, int margin) {
        connect(id, side, targetId, targetSide, margin);
    }
}
