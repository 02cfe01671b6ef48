package ir.dorravo.lifecycle

/**
 * The SDK's application lifecycle notifier, handed out by the dependency providers. No caller in
 * this app reads it yet beyond obtaining it.
 */
class AppLifecycleNotifier {
    /** The activity lifecycle callbacks it forwards to (billboard.MultiCaseLambda 16 hands them an activity's creation). */
    @JvmField
    val b = ArrayList<a_2>()
}
