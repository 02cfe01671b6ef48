/*
 * Exposes one shared ShapeType instance with no members of its own.
 */
package billboard;

import shape.ShapeType;

public final class SingletonHolder implements ShapeType {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    public SingletonHolder() {
    }
}
