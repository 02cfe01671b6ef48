/*
 * Two shared factories, created once when the class is first initialized.
 */
package app.sentry;

import app.config.SwitchFactory;

public abstract class Constants {
    public static final SwitchFactory factory = new SwitchFactory(29);
    public static final EventStoreFactory instance = new EventStoreFactory();
}
