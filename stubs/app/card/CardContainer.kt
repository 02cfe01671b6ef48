// Stand-in: cardview's CardViewDelegate (the card's padding flags), under the name the app's copy uses.
package app.card

/** The view that holds a CardDrawable: its padding flags. */
interface CardContainer {
    val useCompatPadding: Boolean
    val preventCornerOverlap: Boolean
}
