package ir.dorravo.messaging

import ir.dorravo.internal.messaging.message.SystemEvent

/** Tells the server that the app crashed (queued by the crash handler, billboard.MultiCaseLambda kind 15). */
class AppCrash : SystemEvent("appCrash")
