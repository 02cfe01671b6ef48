package ir.tapsell.mediation.clock

/** The clock that ClockInitializer builds, under the name it declares. */
typealias ClockComponent = Clock
