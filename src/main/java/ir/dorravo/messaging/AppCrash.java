package ir.dorravo.messaging;

import ir.dorravo.internal.messaging.message.SystemEvent;

/**
 * Tells the server that the app crashed (queued by the crash handler, billboard.MultiCaseLambda
 * kind 15). A Java class, so that the store's Moshi writes it by its fields.
 */
public final class AppCrash extends SystemEvent {
    public AppCrash() {
        super("appCrash");
    }
}
