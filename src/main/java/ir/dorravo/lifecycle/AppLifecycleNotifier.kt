package ir.dorravo.lifecycle

/**
 * The SDK's application lifecycle notifier, handed out by the dependency providers. No caller in
 * this app reads it yet beyond obtaining it.
 */
class AppLifecycleNotifier
