/*
 * Holds one static StateSubject, shared process-wide through dispatcher.
 */
package billboard;

import app.rx2.StateSubject;

public final class Dispatchers {
    public static final Dispatchers instance = new Dispatchers();

    public static final StateSubject dispatcher = new StateSubject();
}
