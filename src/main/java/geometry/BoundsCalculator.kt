package geometry

import app.buttons.RectangleCoordinates

/**
 * Calculates the bounds of a rectangle.
 */
class BoundsCalculator {

    /**
     * Applies the margin to the given position to build the rectangle bounds.
     *
     * @param width horizontal extent the left bound is measured from
     * @param height vertical extent the lower bound is measured from
     * @param faceCenterX X position of the face bounds
     * @param faceCenterY Y position of the face bounds
     * @param margin margin applied to every bound
     */
    fun computeBounds(
        width: Int,
        height: Int,
        faceCenterX: Int,
        faceCenterY: Int,
        margin: Int
    ): RectangleCoordinates {

        // The left and lower bounds are measured back from width and height, the right and upper
        // bounds forward from the face position, each moved inward by the margin.
        var left = width - faceCenterX + margin
        var right = faceCenterX - margin
        var below = height - faceCenterY + margin
        var above = faceCenterY - margin

        //Ensure the left is actually to the left of the right
        if (left > right) {
            val temp = left
            left = right
            right = temp
        }

        //Ensure the top is actually above the bottom
        if (above > below) {
            val temp = above
            above = below
            below = temp
        }


        return RectangleCoordinates(
            rectangleLeft = left,
            rectangleTop = above,
            rectangleRight = right,
            rectangleBottom = below
        )
    }
}
