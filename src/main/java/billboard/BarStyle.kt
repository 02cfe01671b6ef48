package billboard

/** The progress shapes' marker under the name HorizontalStyle gives it (ColorBarView takes AdMarker). */
typealias BarStyle = AdMarker
