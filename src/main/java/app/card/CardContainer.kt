package app.card

/** The view that holds a CardDrawable: its padding flags. */
interface CardContainer {
    val useCompatPadding: Boolean
    val preventCornerOverlap: Boolean
}
