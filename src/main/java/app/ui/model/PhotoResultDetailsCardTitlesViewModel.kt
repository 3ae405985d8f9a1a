/*
 * Holds up to two Int titles for the photo result card, and both default to null.
 */
package app.ui.model

data class PhotoResultDetailsCardTitlesViewModel(
    val photoResultCardTitle: Int? = null,
    val photoResultCardTitleSecond: Int? = null
)
