package billboard

/** The horizontal alignment of a button's text; JSON carries the constant name. */
enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
