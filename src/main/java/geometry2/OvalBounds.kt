/*
 * Builds an oval rect centred in a width x height area. It leaves a 5% margin on each side of the
 * shorter dimension and gets the other side from ratio (width / height). For example, 1000x2000
 * with ratio 0.75 gives width 900, height 1200 and top 400.
 */
package geometry2

import android.graphics.PointF
import android.graphics.RectF

object OvalBounds {
    fun computeOvalRect(width: Int, height: Int, ratio: Double): RectF {
        val left: Float
        val top: Float
        val ovalWidth: Int
        val ovalHeight: Int
        if (width <= height) {
            left = width * 0.05f
            ovalWidth = (width - left * 2).toInt()
            ovalHeight = (ovalWidth / ratio).toInt()
            top = (height - ovalHeight) / 2f
        } else {
            top = (height * 0.05).toFloat()
            ovalHeight = (height - top * 2).toInt()
            ovalWidth = (ovalHeight * ratio).toInt()
            left = (width - ovalWidth) / 2f
        }
        val topLeft = PointF(left, top)
        val bottomRight = PointF(left + ovalWidth, top + ovalHeight)
        return RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
    }
}
