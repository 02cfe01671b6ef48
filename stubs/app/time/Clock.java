// Stand-in: the crash reporter's CurrentTimeProvider, under the name SignalCollector implements; it is timing.TimeProvider (the stand-in that SdkDispatcher2 casts to).
package app.time;

/** The wall clock, in epoch milliseconds (currentTimeMillis, declared by timing.TimeProvider). */
public interface Clock extends timing.TimeProvider {
}
