/*
 * Integer left, top, right and bottom edges of a rectangle, each defaulting to zero.
 */
package app.buttons

data class RectangleCoordinates(
    val rectangleLeft: Int = 0,
    val rectangleTop: Int = 0,
    val rectangleRight: Int = 0,
    val rectangleBottom: Int = 0
)
