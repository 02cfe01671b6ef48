package ir.dorravo.lifecycle

/** The lifecycle notifier under the name billboard.MultiCaseLambda 16 casts to. */
typealias c_2 = AppLifecycleNotifier
