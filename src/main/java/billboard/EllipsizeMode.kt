package billboard

/** Where a button's text is cut when it does not fit; JSON carries the constant name. */
enum class EllipsizeMode {
    START,
    END,
    MARQUEE,
}

/** The same enum under the name the button model uses. */
typealias TextEllipsize = EllipsizeMode
