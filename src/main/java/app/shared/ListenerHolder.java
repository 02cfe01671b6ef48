/*
 * Exposes one Listener shared by all users, created when this class is initialized.
 */
package app.shared;

import core.Listener;

public abstract class ListenerHolder {

    public final static Listener instance = new Listener();
}
