/*
 * Exposes one Writer shared by all users, created when this class is initialized.
 */
package app.shared;

import core.Writer;

public abstract class WriterHolder {

    public final static Writer instance = new Writer();
}
