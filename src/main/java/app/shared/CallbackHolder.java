/*
 * Exposes one Callback shared by all users, created when this class is initialized.
 */
package app.shared;

import core.Callback;

public abstract class CallbackHolder {

    public final static Callback instance = new Callback();
}
