/*
 * Exposes one Reader shared by all users, created when this class is initialized.
 */
package app.shared;

import core.Reader;

public abstract class ReaderHolder {

    public final static Reader instance = new Reader();
}
