/*
 * Wraps a single Dispatcher in an immutable holder that rejects null at construction.
 */
package app.attribution;

import ir.dorravo.Dispatcher;

import java.util.Objects;

public final class DispatcherHolder {

    public final Dispatcher dispatcher;

    public DispatcherHolder(Dispatcher dispatcher) {
        this.dispatcher = Objects.requireNonNull(dispatcher);
    }

}
