/*
 * Float start point, end point and size of a crop region, each defaulting to zero.
 */
package app.buttons

data class CroppingArea(
    val startX: Float = 0f,
    val startY: Float = 0f,
    val endX: Float = 0f,
    val endY: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f
)
