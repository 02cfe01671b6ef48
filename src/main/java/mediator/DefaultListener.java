/*
 * Single shared AdOptions implementation with no members of its own, reached through instance.
 */
package mediator;

import app.strategy.AdOptions;

public final class DefaultListener implements AdOptions {
    public static final DefaultListener instance = new DefaultListener();
}
